// Stand-in for the GDT (Tencent) ad SDK, which can't be had here: a splash ad.
package com.qq.e.ads.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.managers.GDTADManager;

import adstub.Placeholder;

/**
 * A placeholder shown in the app's container, dismissed 5 s after it shows or when closed.
 */
public class SplashAD {

    public interface SplashADListener {
        void onADLoaded(long expireTimestamp);

        void onNoAD(int code, String message);

        void onADExposure();

        void onADClicked();

        void onADDismissed();
    }

    public final String posId;
    private final SplashADListener listener;
    private final View view;
    private boolean dismissed;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        this.posId = posId;
        this.listener = listener;
        view = new Placeholder(context, 0xFF12B886, () -> {
            listener.onADExposure();
            Placeholder.later(this::dismiss, 5000);
        }, listener::onADClicked, this::dismiss);
    }

    public void fetchAdOnly() {
        Placeholder.load(GDTADManager.getInstance().initialized,
                () -> listener.onADLoaded(System.currentTimeMillis() + 30 * 60_000L), listener::onNoAD);
    }

    public void showAd(ViewGroup container) {
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The ad's image for the zoomed window shown after the splash; null before it is laid out. */
    public Bitmap getZoomOutBitmap() {
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void dismiss() {
        if (!dismissed) {
            dismissed = true;
            listener.onADDismissed();
        }
    }
}
