package modules.cleaner.app.charge;

import android.content.Intent;

import app.framework.function.charge.listener.ChargeListener;
import app.services.ListenerComposite;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import lib.core.business.trigger.TriggerManager;
import lib.core.business.trigger.entity.AdTrigger;

/**
 * Reminds the user of the charging: when the charger is plugged in and the lock-screen trigger
 * allows a show, it broadcasts the action the main page answers by opening the lock-screen page.
 * Every event then goes on to listener, when one is set.
 */
public class ChargeReminder implements ChargeListener {

    public static final ChargeReminder instance = new ChargeReminder();

    /** Hears every charge event after the reminder: the app's listeners, until the main page goes. */
    public ChargeListener listener = ListenerComposite.getInstance();

    private ChargeReminder() {
    }

    /** The action the main page registers for: the package name and the suffix. */
    public static String openAction() {
        return AppGlobals.context.getPackageName() + "open_charge_pop_activity_action";
    }

    @Override
    public void onChargeStart() {
        AdTrigger trigger = TriggerManager.getInstance().getTrigger(TriggerManager.LOCK_SCREEN);
        if (trigger != null && trigger.canShow()) {
            EventTracker.getInstance().onEvent("lockscreen", "charge_pop");
            AppGlobals.context.sendBroadcast(new Intent(openAction()).setPackage(AppGlobals.context.getPackageName()));
        }
        if (listener != null) {
            listener.onChargeStart();
        }
    }

    @Override
    public void onChargeUpdate() {
        if (listener != null) {
            listener.onChargeUpdate();
        }
    }

    @Override
    public void onChargeStop() {
        if (listener != null) {
            listener.onChargeStop();
        }
    }

    @Override
    public void onChargeCancel() {
        if (listener != null) {
            listener.onChargeCancel();
        }
    }
}
