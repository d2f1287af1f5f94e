// Stand-in for the Pangle ad SDK, which can't be had here: a reward video.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import adstub.Placeholder;

/**
 * The "video" is a full-screen placeholder; closing it grants the reward, then closes.
 */
public class TTRewardVideoAd {

    public interface RewardVideoAdListener {
        void onRewardVideoAdLoad();

        void onError(int code, String message);

        void onAdShow();

        void onAdVideoBarClick();

        void onRewardVerify();

        void onAdClose();
    }

    public final String codeId;
    private final RewardVideoAdListener listener;

    public TTRewardVideoAd(String codeId, RewardVideoAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(TTAdSdk.initialized, listener::onRewardVideoAdLoad, listener::onError);
    }

    public void showRewardVideoAd(Activity activity) {
        new Placeholder(activity, 0xFF2F6FED, listener::onAdShow, listener::onAdVideoBarClick, () -> {
            listener.onRewardVerify();
            listener.onAdClose();
        }).showOver(activity);
    }
}
