package modules.shared.ads.splash.zoom;

import android.view.View;

import com.qq.e.ads.splash.SplashAD;

/**
 * Told when the GDT splash ad has shrunk into its small window on the main screen.
 */
public class GdtZoomOutCallback {
    public final ZoomOutManager manager;
    public final SplashAD splashAd;

    public GdtZoomOutCallback(ZoomOutManager manager, SplashAD splashAd) {
        this.manager = manager;
        this.splashAd = splashAd;
    }

    /** The ad now shows in this window; closing the window ends the zoom. */
    public void onZoomOutEnd(View window) {
        manager.currentView = window;
    }
}
