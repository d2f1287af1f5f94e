package modules.shared.ads.splash.gdt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import modules.shared.ads.splash.zoom.GdtZoomOutCallback;
import modules.shared.ads.splash.zoom.ZoomOutAnimListener;

/**
 * At the end of the zoom, moves the shrunk GDT splash view into its small window, under the
 * window's close mark.
 */
public class GdtZoomOutAnimListener extends ZoomOutAnimListener {

    public GdtZoomOutAnimListener(GdtSplashManager manager, GdtZoomOutCallback callback, View splashView, ViewGroup contentView,
                                  float distX, int[] splashLocation, float distY, FrameLayout zoomLayout) {
        super(manager.zoomWidth, manager.zoomHeight, callback, splashView, contentView, distX, distY, zoomLayout);
    }
}
