package ad.model;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ad.listener.AdClickListener;

/**
 * A loaded splash ad: its view, shown over an activity's content. The ad's events go to the
 * listener given to show.
 */
public class AdLoadedResult extends AdViewResult {
    public View view;
    public AdClickListener listener;

    public AdLoadedResult(int type) {
        super(type, null);
    }

    public void show(Activity activity, AdClickListener listener) {
        this.listener = listener;
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void shown() {
        if (listener != null) {
            listener.onAdShow();
        }
        AdResult.reportGlobal(AdResult.SHOW);
    }

    public void clicked() {
        if (listener != null) {
            listener.onAdClick();
        }
        AdResult.reportGlobal(AdResult.CLICK);
    }

    /**
     * The ad ended (skipped or timed out): its view leaves the screen.
     */
    public void closed() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (listener != null) {
            listener.onAdDismiss();
            listener.onAdClose();
        }
        AdResult.reportGlobal(AdResult.DISMISS);
    }
}
