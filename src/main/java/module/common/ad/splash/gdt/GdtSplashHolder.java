package module.common.ad.splash.gdt;

import modules.shared.ads.splash.gdt.GdtSplashManager;

/**
 * The GDT splash hand-over (GdtSplashManager) under the name the splash screen writes it.
 */
public class GdtSplashHolder extends GdtSplashManager {

    public static class Holder {
        public static final GdtSplashHolder INSTANCE = new GdtSplashHolder();
    }
}
