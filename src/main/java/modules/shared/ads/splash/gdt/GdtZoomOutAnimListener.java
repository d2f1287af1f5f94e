package modules.shared.ads.splash.gdt;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import modules.cleaner.app.business.util.view.ViewUtils;
import modules.shared.ads.splash.zoom.GdtZoomOutCallback;

/**
 * At the end of the zoom, moves the shrunk GDT splash view into its small window, placed where the
 * animation ended over the main screen's content.
 */
public class GdtZoomOutAnimListener extends AnimatorListenerAdapter {
    public final GdtSplashManager manager;
    public final GdtZoomOutCallback callback;
    public final View splashView;
    public final ViewGroup contentView;
    public final float distX;
    public final int[] splashLocation;
    public final float distY;
    public final FrameLayout zoomLayout;

    public GdtZoomOutAnimListener(GdtSplashManager manager, GdtZoomOutCallback callback, View splashView, ViewGroup contentView,
                                  float distX, int[] splashLocation, float distY, FrameLayout zoomLayout) {
        this.manager = manager;
        this.callback = callback;
        this.splashView = splashView;
        this.contentView = contentView;
        this.distX = distX;
        this.splashLocation = splashLocation;
        this.distY = distY;
        this.zoomLayout = zoomLayout;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewUtils.removeFromParent(splashView);
        splashView.setScaleX(1f);
        splashView.setScaleY(1f);
        splashView.setX(0f);
        splashView.setY(0f);
        zoomLayout.addView(splashView, 0, new FrameLayout.LayoutParams(manager.zoomWidth, manager.zoomHeight));
        contentView.addView(zoomLayout, new FrameLayout.LayoutParams(manager.zoomWidth, manager.zoomHeight));
        zoomLayout.setX(distX);
        zoomLayout.setY(distY);
        callback.onZoomOutEnd(zoomLayout);
    }
}
