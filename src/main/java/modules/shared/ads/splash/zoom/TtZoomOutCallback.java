package modules.shared.ads.splash.zoom;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Told when the Pangle splash ad has shrunk into its small window on the main screen.
 */
public class TtZoomOutCallback extends ZoomOutCallback {

    public TtZoomOutCallback(ZoomOutManager manager, TTSplashAd splashAd) {
        super(manager);
    }
}
