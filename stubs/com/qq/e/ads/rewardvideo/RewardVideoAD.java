// Stand-in for the GDT (Tencent) ad SDK, which can't be had here: a reward video.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;

import com.qq.e.comm.managers.GDTADManager;

import adstub.Placeholder;

/**
 * The "video" is a full-screen placeholder; closing it grants the reward, then closes.
 */
public class RewardVideoAD {

    public interface RewardVideoADListener {
        void onADLoad();

        void onError(int code, String message);

        void onADShow();

        void onADClick();

        void onReward();

        void onADClose();
    }

    public final String posId;
    private final RewardVideoADListener listener;

    public RewardVideoAD(String posId, RewardVideoADListener listener) {
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.load(GDTADManager.getInstance().initialized, listener::onADLoad, listener::onError);
    }

    public void showAD(Activity activity) {
        new Placeholder(activity, 0xFF12B886, listener::onADShow, listener::onADClick, () -> {
            listener.onReward();
            listener.onADClose();
        }).showOver(activity);
    }
}
