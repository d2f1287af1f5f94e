/*
 * Click listener that treats a tap as the back action by calling the activity's onBackPressed.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

public class TorveVanBackListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanBackListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
