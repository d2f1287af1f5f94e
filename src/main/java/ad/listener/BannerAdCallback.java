package ad.listener;

import ad.view.common.AdView;

/**
 * Events of one banner or feed ad view (AdView.setActiveListener).
 */
public interface BannerAdCallback {

    /** The ad is loaded; the listener hears it as soon as it is bound. */
    default void onAdLoaded(AdView adView) {
    }

    /** The platform laid the ad out inside the view. */
    default void onRenderSuccess(AdView adView) {
    }

    /** The ad could not be rendered or shown. */
    void onAdError(AdView adView, int code, String message);

    void onAdShow(AdView adView);

    void onAdClick(AdView adView);

    /** The user closed the ad. */
    void onAdClose(AdView adView);

    /** Events only some platforms report; by default they are ignored. */
    default void onAdDismiss(AdView adView) {
    }

    default void onAdClickFailed(AdView adView) {
    }

    default void onVideoCompleted(AdView adView) {
    }

    default void onAdRenderFail(AdView adView) {
    }
}
