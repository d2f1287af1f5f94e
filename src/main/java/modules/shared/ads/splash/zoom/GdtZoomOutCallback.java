package modules.shared.ads.splash.zoom;

import com.qq.e.ads.splash.SplashAD;

/**
 * Told when the GDT splash ad has shrunk into its small window on the main screen.
 */
public class GdtZoomOutCallback extends ZoomOutCallback {

    public GdtZoomOutCallback(ZoomOutManager manager, SplashAD splashAd) {
        super(manager);
    }
}
