/*
 * Forwards a view click to a DialogInterface listener as the negative button of the given dialog.
 * It does not dismiss, and a null listener makes the click do nothing.
 */
package app.reward.dialog;

import android.content.DialogInterface;
import android.view.View;

public class NegativeButtonListener implements View.OnClickListener {
    public final SignRewardDialog dialog;
    public final DialogInterface.OnClickListener listener;

    public NegativeButtonListener(SignRewardDialog dialog, DialogInterface.OnClickListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
    }
}
