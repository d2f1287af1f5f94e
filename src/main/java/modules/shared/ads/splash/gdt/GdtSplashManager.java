package modules.shared.ads.splash.gdt;

import android.util.DisplayMetrics;
import android.view.View;

import com.qq.e.ads.splash.SplashAD;

import appbase.env.runtime.global.AppGlobals;

/**
 * The GDT splash ad handed to the main screen for the zoom-out: the ad, its view's place and size,
 * the screen size, and the zoom window (9:16, 30% of the screen wide, 16dp from the right edge,
 * 100dp above the bottom, 300 ms). One object, shared by the splash and main screens.
 */
public class GdtSplashManager {

    public static class Holder {
        public static final GdtSplashManager instance = new GdtSplashManager();
    }

    public SplashAD splashAd;
    public View splashView;
    public final int[] splashLocation = new int[2];
    public int splashWidth;
    public int splashHeight;
    public int screenWidth;
    public int screenHeight;
    public final int zoomWidth;
    public final int zoomHeight;
    /** 0 puts the window at the left edge, anything else at the right. */
    public final int zoomPosition = 1;
    public final int zoomMargin;
    public final int zoomMarginBottom;
    public final long zoomDuration = 300;

    private GdtSplashManager() {
        DisplayMetrics metrics = AppGlobals.context.getResources().getDisplayMetrics();
        zoomWidth = Math.round(metrics.widthPixels * 0.3f);
        zoomHeight = zoomWidth * 16 / 9;
        zoomMargin = Math.round(16 * metrics.density);
        zoomMarginBottom = Math.round(100 * metrics.density);
    }
}
