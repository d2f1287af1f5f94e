/*
 * Reports each time the invite reward popup appears as a "reward_show" event in the "be_invited"
 * category. It hears this only if set on the dialog before the dialog is shown.
 */
package module.cleaner.main.business.money;

import android.content.DialogInterface;

import com.galneto.cleaner.business.m.InputInviteCodeActivity;

import core.framework.function.stats.EventTracker;

/**
 * The invite reward popup came up.
 */
public class TaskPopupListener implements DialogInterface.OnShowListener {
    public final InputInviteCodeActivity activity;

    public TaskPopupListener(InputInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        EventTracker.getInstance().onEvent("be_invited", "reward_show");
    }
}
