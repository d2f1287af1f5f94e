// Stand-in for the Torch (360) ad SDK, which can't be had here: a banner.
package com.ak.torch.shell;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

/**
 * Answers each load on the main thread with a placeholder view, or error -1 before
 * TorchAd.initSdk.
 */
public class TorchBannerAd {

    public interface TorchBannerListener {
        void onAdLoaded(View view);

        void onAdFailed(int code, String message);

        void onAdShow();

        void onAdClick();

        void onAdClose();
    }

    private final Context context;
    public final String adSpaceKey;
    private final TorchBannerListener listener;

    public TorchBannerAd(Context context, String adSpaceKey, TorchBannerListener listener) {
        this.context = context;
        this.adSpaceKey = adSpaceKey;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(TorchAd.initialized, () -> listener.onAdLoaded(new Placeholder(context, 0xFF7048E8,
                listener::onAdShow, listener::onAdClick, listener::onAdClose)), listener::onAdFailed);
    }
}
