/*
 * Confirms deletion of the activity's selected download task. It closes the dialog, removes the
 * task from the download manager, then refreshes the list or switches to the empty view, and
 * finally shows a toast naming the app.
 */
package install.click;

import android.view.View;

import com.galneto.cleaner.business.app.activity.AppDownloadActivity;
import com.galneto.extreme.R;

import app.lockscreen.banner.AppHelper;
import module.sdk.ui.base.utils.CollectionUtils;

public class AppDownloadDeleteListener implements View.OnClickListener {
    public final AppDownloadActivity activity;

    public AppDownloadDeleteListener(AppDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Returns early when no dialog is open, so a repeated tap cannot remove the task twice.
        if (activity.deleteDialog == null) {
            return;
        }
        activity.deleteDialog.dismiss();
        activity.deleteDialog = null;
        activity.downloadManager.remove(activity.selectedTask);
        activity.dialogShowing = false;
        // When no tasks are left, the empty view replaces the content view and the adapter is not
        // refreshed.
        if (AppHelper.isEmptyCollection(activity.downloadManager.tasks)) {
            activity.emptyView.setVisibility(View.VISIBLE);
            activity.contentView.setVisibility(View.GONE);
        } else {
            activity.adapter.notifyDataSetChanged();
        }
        // selectedTask is still read after removal, to put its app name in the message.
        CollectionUtils.showToast(activity.getString(R.string.app_download_delete_done, activity.selectedTask.appName));
    }
}
