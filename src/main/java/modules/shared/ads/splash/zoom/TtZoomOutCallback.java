package modules.shared.ads.splash.zoom;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Told when the Pangle splash ad has shrunk into its small window on the main screen.
 */
public class TtZoomOutCallback {
    public final ZoomOutManager manager;
    public final TTSplashAd splashAd;

    public TtZoomOutCallback(ZoomOutManager manager, TTSplashAd splashAd) {
        this.manager = manager;
        this.splashAd = splashAd;
    }

    /** The ad now shows in this window, which goes when the ad is closed. */
    public void onZoomOutEnd(View window) {
        manager.currentView = window;
    }
}
