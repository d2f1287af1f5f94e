/*
 * Click listener that records "delete_tankuang_click" under "files" and then calls
 * TorveVanActivity.triggerFinishScan. This is a different entry point from the requestFinishScan
 * used by the clean listener.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

import core.framework.function.stats.EventTracker;

public class TorveVanDeleteListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanDeleteListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The dialog tap is reported before triggerFinishScan is called.
        EventTracker.getInstance().onEvent("files", "delete_tankuang_click");
        TorveVanActivity.triggerFinishScan(activity);
    }
}
