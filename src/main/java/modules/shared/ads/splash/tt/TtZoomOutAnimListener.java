package modules.shared.ads.splash.tt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import modules.shared.ads.splash.zoom.TtZoomOutCallback;
import modules.shared.ads.splash.zoom.ZoomOutAnimListener;

/**
 * At the end of the zoom, moves the shrunk Pangle splash view into its small window.
 */
public class TtZoomOutAnimListener extends ZoomOutAnimListener {

    public TtZoomOutAnimListener(TtSplashManager manager, TtZoomOutCallback callback, View splashView, ViewGroup contentView,
                                 float distX, int[] splashLocation, float distY, FrameLayout zoomLayout) {
        super(manager.zoomWidth, manager.zoomHeight, callback, splashView, contentView, distX, distY, zoomLayout);
    }
}
