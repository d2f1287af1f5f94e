/*
 * Click listener for the clean action that records "clean_click" under "files" and then hands
 * control to TorveVanActivity.requestFinishScan.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

import core.framework.function.stats.EventTracker;

public class TorveVanClickListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanClickListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The event is reported first, then the scan is finished.
        EventTracker.getInstance().onEvent("files", "clean_click");
        TorveVanActivity.requestFinishScan(activity);
    }
}
