/*
 * Click listener that reports "delete_tankuang_close" under the "files" category and does nothing
 * else. The held activity is not used.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

import core.framework.function.stats.EventTracker;

public class TorveVanDeleteCloseListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanDeleteCloseListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().onEvent("files", "delete_tankuang_close");
    }
}
