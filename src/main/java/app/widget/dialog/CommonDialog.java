package app.widget.dialog;

import android.content.Context;

import core.framework.common.dialog.BaseDialog;

/**
 * Base of the app's plain message dialogs.
 */
public class CommonDialog extends BaseDialog {

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
