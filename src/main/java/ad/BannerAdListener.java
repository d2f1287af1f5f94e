/*
 * Banner event callback for the test activity. It calls show on an AdView once that view reports a
 * successful render and logs errors, shows and clicks. Close and dismiss do nothing.
 */
package ad;

import com.ludashi.ad.AdTestActivity;

import ad.listener.BannerAdCallback;
import ad.view.common.AdView;
import framework.utils.log.Logger;

public class  BannerAdListener implements BannerAdCallback {
    public final AdTestActivity activity;

    @Override
    public void onRenderSuccess(AdView adView) {
        Logger.d("fzp", "jd banner render suc");
        // show is called only from this render-success path; a render error is only logged.
        adView.show();
    }

    @Override
    public void onAdError(AdView adView, int code, String msg) {
        Logger.d("fzp", "jd banner render fail: " + msg);
    }

    @Override
    public void onAdShow(AdView adView) {
        Logger.d("fzp", "ad show");
    }

    @Override
    public void onAdClick(AdView adView) {
        Logger.d("fzp", "ad click");
    }

    @Override
    public void onAdClose(AdView adView) {

    }

    @Override
    public void onAdDismiss(AdView adView) {

    }

    public BannerAdListener(AdTestActivity activity) {
        this.activity = activity;
    }
}
