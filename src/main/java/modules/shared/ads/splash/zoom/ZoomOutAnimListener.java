package modules.shared.ads.splash.zoom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import modules.cleaner.app.business.util.view.ViewUtils;

/**
 * At the end of the zoom, moves the shrunk splash view into its small window, placed where the
 * animation ended over the main screen's content, and tells the callback.
 */
public class ZoomOutAnimListener extends AnimatorListenerAdapter {
    public final int zoomWidth;
    public final int zoomHeight;
    public final ZoomOutCallback callback;
    public final View splashView;
    public final ViewGroup contentView;
    public final float distX;
    public final float distY;
    public final FrameLayout zoomLayout;

    public ZoomOutAnimListener(int zoomWidth, int zoomHeight, ZoomOutCallback callback, View splashView,
                               ViewGroup contentView, float distX, float distY, FrameLayout zoomLayout) {
        this.zoomWidth = zoomWidth;
        this.zoomHeight = zoomHeight;
        this.callback = callback;
        this.splashView = splashView;
        this.contentView = contentView;
        this.distX = distX;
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
        // Under whatever the window already holds (the GDT window's close mark).
        zoomLayout.addView(splashView, 0, new FrameLayout.LayoutParams(zoomWidth, zoomHeight));
        contentView.addView(zoomLayout, new FrameLayout.LayoutParams(zoomWidth, zoomHeight));
        zoomLayout.setX(distX);
        zoomLayout.setY(distY);
        callback.onZoomOutEnd(zoomLayout);
    }
}
