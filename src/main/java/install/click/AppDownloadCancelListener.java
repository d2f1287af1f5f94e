/*
 * Closes the activity's delete confirmation dialog without removing anything, and clears its
 * showing flag and dialog reference.
 */
package install.click;

import android.view.View;

import com.galneto.cleaner.business.app.activity.AppDownloadActivity;

public class AppDownloadCancelListener implements View.OnClickListener {
    public final AppDownloadActivity activity;

    public AppDownloadCancelListener(AppDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // When no dialog is open, for example after a repeated tap, this returns without touching
        // any state.
        if (activity.deleteDialog == null) {
            return;
        }
        activity.dialogShowing = false;
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
    }
}
