package module.common.ad.splash.zoom;

import modules.shared.ads.splash.zoom.ZoomOutManager;

/**
 * The splash-ad hand-over (ZoomOutManager) under the name the splash screen writes it.
 */
public class SplashAdController extends ZoomOutManager {

    public static class Holder {
        public static final SplashAdController INSTANCE = new SplashAdController();
    }
}
