package app.reward.dialog;

import android.view.View;

/**
 * Plain dismiss with no callback, the same as CloseClickListener.
 */
public class DismissClickListener implements View.OnClickListener {
    public final SignRewardDialog dialog;

    public DismissClickListener(SignRewardDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
