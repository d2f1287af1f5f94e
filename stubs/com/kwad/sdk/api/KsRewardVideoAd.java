// Stand-in for the Kuaishou ad SDK, which can't be had here: a reward video.
package com.kwad.sdk.api;

import android.app.Activity;

import adstub.Placeholder;

/**
 * The "video" is a full-screen placeholder; closing it grants the reward, then closes.
 */
public class KsRewardVideoAd {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad();

        void onError(int code, String message);

        void onVideoPlayStart();

        void onAdClicked();

        void onRewardVerify();

        void onPageDismiss();
    }

    public final String posId;
    private final RewardVideoAdListener listener;

    public KsRewardVideoAd(String posId, RewardVideoAdListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(KsAdSDK.initialized, listener::onRewardVideoAdLoad, listener::onError);
    }

    public void showRewardVideoAd(Activity activity) {
        new Placeholder(activity, 0xFFFF6A00, listener::onVideoPlayStart, listener::onAdClicked, () -> {
            listener.onRewardVerify();
            listener.onPageDismiss();
        }).showOver(activity);
    }
}
