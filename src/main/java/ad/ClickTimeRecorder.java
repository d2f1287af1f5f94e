/*
 * Runnable that adds the current elapsedRealtime to the app manager's clickTimes and drops the
 * oldest entry first once 100 or more are held.
 */
package ad;

import android.os.SystemClock;

import com.ludashi.ad.LaunchAppManager;

import framework.utils.log.Logger;

public class ClickTimeRecorder implements Runnable {
    public final LaunchAppManager appManager;

    public ClickTimeRecorder(LaunchAppManager appManager) {
        this.appManager = appManager;
    }


    @Override
    public void run() {
        Logger.w("launch_ad_app", "record click time");
        // At 100 entries one is removed and one added, so the count stays at 100.
        if (appManager.clickTimes.size() >= 100) {
            appManager.clickTimes.pollFirst();
        }
        appManager.clickTimes.offer(SystemClock.elapsedRealtime());
    }
}
