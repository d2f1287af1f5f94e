// Stand-in for the Fun (Funshion) ad SDK, which can't be had here: a reward video.
package com.fun.xm.ad;

import android.view.ViewGroup;

import adstub.Placeholder;

/**
 * Shown in the app's container; the "video" is a placeholder, and closing it grants the reward, then closes.
 */
public class FSRewardVideoAD {

    public interface FSRewardADListener {
        void onADLoadSuccess();

        void onADLoadedFail(int code, String message);

        void onADShow();

        void onADClick();

        void onReward();

        void onADClose();
    }

    public final String adId;
    private final FSRewardADListener listener;

    public FSRewardVideoAD(String adId, FSRewardADListener listener) {
        this.adId = adId;
        this.listener = listener;
    }

    public void load() {
        Placeholder.load(FSAD.initialized, listener::onADLoadSuccess, listener::onADLoadedFail);
    }

    public void show(ViewGroup container) {
        container.addView(new Placeholder(container.getContext(), 0xFFF59F00, listener::onADShow, listener::onADClick,
                () -> {
                    listener.onReward();
                    listener.onADClose();
                }), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
