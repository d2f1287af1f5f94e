/*
 * Handles the buttons of the new-user reward popup and logs each press under the "money" event.
 * Confirm then starts the coin wallet from the main activity, while close only logs.
 */
package modules.cleaner.app.home;

import com.galneto.cleaner.business.m.CoinWalletActivity;
import com.galneto.cleaner.home.MainActivity;

import core.framework.function.stats.EventTracker;
import lib.business.ui.dialog.DialogClickListener;

/**
 * The new-user red envelope popup: "earn more coins" opens the coin wallet.
 */
public class RewardCallback implements DialogClickListener {
    public final MainActivity activity;

    public RewardCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        EventTracker.getInstance().onEvent("money", "new_user_earn_click");
        activity.startActivity(CoinWalletActivity.createIntent());
    }

    @Override
    public void onClose() {
        EventTracker.getInstance().onEvent("money", "new_user_close");
    }
}
