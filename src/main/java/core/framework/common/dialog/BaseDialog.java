package core.framework.common.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import framework.utils.log.Logger;

/**
 * Base of the app's dialogs: a themed Dialog that is not shown over a closing activity, and
 * whose dismiss does not fail once that activity's window is gone.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Shows the dialog, unless the activity it belongs to is finishing or destroyed (showing
     * then would fail with a bad window token).
     */
    @Override
    public void show() {
        Activity activity = findActivity(getContext());
        if (activity != null && (activity.isFinishing() || activity.isDestroyed())) {
            Logger.w("BaseDialog", "not shown, activity closing: ", activity);
            return;
        }
        super.show();
    }

    /**
     * Dismisses the dialog; a window already taken down with its activity is only logged.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            Logger.w("BaseDialog", "dismiss after window removed: ", e);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
