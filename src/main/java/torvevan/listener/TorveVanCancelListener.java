/*
 * Click listener that only reports the "cancel" event under the "files" category. It holds the
 * activity but never acts on it.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

import core.framework.function.stats.EventTracker;

public class TorveVanCancelListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanCancelListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EventTracker.getInstance().onEvent("files", "cancel");
    }
}
