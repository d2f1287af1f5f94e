// Stand-in for the Pangle ad SDK, which can't be had here: an express ad (banners, draw feeds).
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import adstub.Placeholder;

/**
 * Loads, then renders a placeholder.
 */
public class TTNativeExpressAd {

    public interface ExpressAdListener {
        void onNativeExpressAdLoad(TTNativeExpressAd ad);

        void onError(int code, String message);

        void onRenderSuccess(View view);

        void onAdShow(View view);

        void onAdClicked(View view);

        /** The user closed the ad (the dislike mark). */
        void onAdDismiss();
    }

    private final Context context;
    private final ExpressAdListener listener;
    public final String codeId;
    private View view;

    public TTNativeExpressAd(Context context, String codeId, ExpressAdListener listener) {
        this.context = context;
        this.codeId = codeId;
        this.listener = listener;
    }

    public void loadAd() {
        Placeholder.load(TTAdSdk.initialized, () -> listener.onNativeExpressAdLoad(this), listener::onError);
    }

    public void render() {
        view = new Placeholder(context, 0xFF2F6FED, () -> listener.onAdShow(view), () -> listener.onAdClicked(view),
                listener::onAdDismiss);
        Placeholder.later(() -> {
            if (view != null) {
                listener.onRenderSuccess(view);
            }
        }, 0);
    }

    public void destroy() {
        view = null;
    }
}
