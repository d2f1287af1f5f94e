// Stand-in for the GDT (Tencent) ad SDK, which can't be had here: a banner view.
package com.qq.e.ads.banner2;

import android.content.Context;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTADManager;

import adstub.Placeholder;

public class UnifiedBannerView extends FrameLayout {

    public interface UnifiedBannerADListener {
        void onADReceive();

        void onNoAD(int code, String message);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    public final String posId;
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Context context, String posId, UnifiedBannerADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD() {
        Placeholder.load(GDTADManager.getInstance().initialized, () -> {
            removeAllViews();
            // The real SDK fetches an ad from its server; this stub shows a local Placeholder
            // view, dropping earlier ones.
            addView(new Placeholder(getContext(), 0xFF12B886, listener::onADExposure, listener::onADClicked,
                    listener::onADClosed), LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            listener.onADReceive();
        }, listener::onNoAD);
    }

    public void destroy() {
        removeAllViews();
    }
}
