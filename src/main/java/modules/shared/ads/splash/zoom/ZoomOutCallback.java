package modules.shared.ads.splash.zoom;

import android.view.View;

/**
 * Told when the splash ad has shrunk into its small window on the main screen.
 */
public class ZoomOutCallback {
    public final ZoomOutManager manager;

    public ZoomOutCallback(ZoomOutManager manager) {
        this.manager = manager;
    }

    /** The ad now shows in this window, which goes when the ad is closed. */
    public void onZoomOutEnd(View window) {
        manager.currentView = window;
    }
}
