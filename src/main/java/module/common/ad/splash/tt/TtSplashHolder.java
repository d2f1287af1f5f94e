package module.common.ad.splash.tt;

import modules.shared.ads.splash.tt.TtSplashManager;

/**
 * The Pangle splash hand-over (TtSplashManager) under the name the splash screen writes it.
 */
public class TtSplashHolder extends TtSplashManager {
    private static final TtSplashHolder INSTANCE = new TtSplashHolder();

    public static TtSplashHolder getInstance() {
        return INSTANCE;
    }
}
