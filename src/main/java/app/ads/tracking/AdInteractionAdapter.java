/*
 * Base BannerAdCallback that BaseBannerAd holds as its show listener. Subclasses override the
 * callbacks they need, and BannerAdListener forwards show, error, click and close to it.
 */
package app.ads.tracking;

import ad.listener.BannerAdCallback;
import ad.view.common.AdView;

/**
 * 广告回调：用户关注的对广告的操作行为
 */
public class AdInteractionAdapter implements BannerAdCallback {


    @Override
    public void onAdShow(AdView adView) {

    }

    @Override
    public void onAdError(AdView adView, int code, String message) {

    }

    @Override
    public void onAdClick(AdView adView) {

    }

    @Override
    public void onAdLoaded(AdView adView) {

    }

    @Override
    public void onRenderSuccess(AdView adView) {

    }

    @Override
    public void onAdClose(AdView adView) {
        throw null;
    }
}
