/*
 * Click listener bound to a TorveVanActivity, where a tap calls the activity's static resumeScan
 * with that activity.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

public class TorveVanActionListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanActionListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Resumes the paused scan directly, without reporting an event.
        TorveVanActivity.resumeScan(activity);
    }
}
