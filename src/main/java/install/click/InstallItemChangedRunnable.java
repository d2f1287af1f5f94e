/*
 * Runnable that refreshes one list row of the activity and then refreshes the activity's selection
 * state.
 */
package install.click;

import com.galneto.cleaner.business.app.activity.InstallPkgCleanActivity;

public class InstallItemChangedRunnable implements Runnable {
    public final InstallPkgCleanActivity activity;
    public final int position;

    public InstallItemChangedRunnable(InstallPkgCleanActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        // Does nothing once the activity is destroyed. The position is offset by the header count,
        // so item 0 with one header refreshes adapter row 1.
        if (!activity.destroyed) {
            InstallPkgCleanActivity.getAdapter(activity).notifyItemChanged(activity.installPkgAdapter.getHeaderCount() + position);
            activity.refreshSelection();
        }
    }
}
