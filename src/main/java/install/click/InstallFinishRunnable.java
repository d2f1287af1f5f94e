/*
 * Runnable that, when run, tells the activity's finish listener the work completed by passing
 * true.
 */
package install.click;

import com.galneto.cleaner.business.app.activity.InstallPkgCleanActivity;

public class InstallFinishRunnable implements Runnable {
    public final InstallPkgCleanActivity activity;

    public InstallFinishRunnable(InstallPkgCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finishListener.onFinish(true);
    }
}
