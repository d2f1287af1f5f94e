// Stand-in for the Pangle ad SDK, which can't be had here: a splash ad.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

/**
 * Its view is a placeholder whose time runs out 5 s after it shows; the close mark skips it, or ends
 * the zoomed window once a click-eye listener is set.
 */
public class TTSplashAd {

    public interface SplashAdListener {
        void onSplashAdLoad();

        void onError(int code, String message);

        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdTimeOver();
    }

    public final String codeId;
    private final SplashAdListener listener;
    private final View view;
    private ISplashClickEyeListener clickEyeListener;
    private boolean ended;

    public TTSplashAd(Context context, String codeId, SplashAdListener listener) {
        this.codeId = codeId;
        this.listener = listener;
        view = new Placeholder(context, 0xFF2F6FED, () -> {
            listener.onAdShow();
            Placeholder.later(() -> end(false), 5000);
        }, listener::onAdClicked, () -> end(true));
    }

    public void loadAd() {
        Placeholder.load(TTAdSdk.initialized, listener::onSplashAdLoad, listener::onError);
    }

    public View getSplashView() {
        return view;
    }

    public void setSplashClickEyeListener(ISplashClickEyeListener listener) {
        clickEyeListener = listener;
        listener.isSupportSplashClickEye(true);
    }

    private void end(boolean skipped) {
        if (skipped && clickEyeListener != null) {
            clickEyeListener.onSplashClickEyeAnimationFinish();
        } else if (!ended && clickEyeListener == null) {
            ended = true;
            if (skipped) {
                listener.onAdSkip();
            } else {
                listener.onAdTimeOver();
            }
        }
    }
}
