// Stand-in for the JD ad SDK, which can't be had here: an interstitial.
package com.jd.ad.sdk;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adstub.Placeholder;

/**
 * A placeholder of the given size (pixels; 0 fills), centred in the app's container.
 */
public class JadInterstitial {

    public interface JadListener {
        void onAdLoadSuccess();

        void onAdLoadFailed(int code, String message);

        void onAdExposure();

        void onAdClicked();

        void onAdDismissed();
    }

    public final String placementId;
    private final JadListener listener;
    private final int width;
    private final int height;

    public JadInterstitial(String placementId, int width, int height, JadListener listener) {
        this.placementId = placementId;
        this.listener = listener;
        this.width = width > 0 ? width : FrameLayout.LayoutParams.MATCH_PARENT;
        this.height = height > 0 ? height : FrameLayout.LayoutParams.MATCH_PARENT;
    }

    public void loadAd() {
        Placeholder.load(JadYunSdk.initialized, listener::onAdLoadSuccess, listener::onAdLoadFailed);
    }

    public void showInterstitialAd(ViewGroup container) {
        container.addView(new Placeholder(container.getContext(), 0xFFE03131, listener::onAdExposure,
                listener::onAdClicked, listener::onAdDismissed), new FrameLayout.LayoutParams(width, height, Gravity.CENTER));
    }
}
