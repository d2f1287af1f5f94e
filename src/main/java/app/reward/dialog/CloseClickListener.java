/*
 * Click handler that only dismisses the given SignRewardDialog, which also stops its countdown on
 * detach.
 */
package app.reward.dialog;

import android.view.View;

public class CloseClickListener implements View.OnClickListener {
    public final SignRewardDialog dialog;

    public CloseClickListener(SignRewardDialog dialog) {this.dialog = dialog;}

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
