/*
 * Click listener that closes the given CommonDialog when its view is clicked and does nothing
 * else.
 */
package app.result.config;

import android.view.View;

import app.widget.dialog.CommonDialog;

public final class DialogDismissListener implements View.OnClickListener {
    public final CommonDialog dialog;

    public DialogDismissListener(CommonDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
