package module.cleaner.main.business.money;

import android.content.DialogInterface;

import com.galneto.cleaner.business.m.InputInviteCodeActivity;

/**
 * Closing the invite reward popup closes the invite-code screen: the code is taken.
 */
public class DismissListener implements DialogInterface.OnDismissListener {
    public final InputInviteCodeActivity activity;

    public DismissListener(InputInviteCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
