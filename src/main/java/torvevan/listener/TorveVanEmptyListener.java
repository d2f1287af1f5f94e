/*
 * Click listener whose tap does nothing. Setting it on a view makes the view clickable without any
 * effect.
 */
package torvevan.listener;

import android.view.View;

import com.galneto.cleaner.business.clean.TorveVanActivity;

public class TorveVanEmptyListener implements View.OnClickListener {
    public final TorveVanActivity activity;

    public TorveVanEmptyListener(TorveVanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
