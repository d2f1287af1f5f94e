/*
 * Sends show and click events of a full-screen AdResult to the activity's report methods, with
 * first argument 2 and the result's own source, and finishes the activity when the ad is
 * dismissed.
 */
package ad;

import com.ludashi.ad.BaseBackAdActivity;
import com.ludashi.ad.BaseFullScreenAdActivity;

import ad.model.AdResult;
import ad.listener.AdEventListener;

public class FullScreenAdListener implements AdEventListener {
    public final BaseFullScreenAdActivity activity;
    public final AdResult adData;

    public FullScreenAdListener(BaseFullScreenAdActivity activity, AdResult adData) {
        this.activity = activity;
        this.adData = adData;
    }

    @Override
    public void onAdShow() {
        activity.reportShow(2, adData.source);
    }

    @Override
    public void onAdClicked() {
        activity.reportClick(2, adData.source);
    }

    @Override
    public void onAdDismiss() {
        ((BaseBackAdActivity) activity).finish();
    }
}
