package modules.shared.ads.splash.tt;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * The Pangle splash ad handed to the main screen for the zoom-out, with the screen size and the
 * zoom window's size and place. One object, shared by the splash and main screens.
 */
public class TtSplashManager {
    private static final TtSplashManager INSTANCE = new TtSplashManager();

    public TTSplashAd splashAd;
    public View splashView;
    /** The splash view's place on the screen. */
    public final int[] location = new int[2];
    public int screenWidth;
    public int screenHeight;
    public boolean supportZoomOut;
    public int zoomWidth;
    public int zoomHeight;
    /** 0 puts the window at the left edge, anything else at the right. */
    public int zoomPosition;
    public int zoomMargin;
    public int zoomMarginBottom;
    public long zoomDuration;

    public static TtSplashManager getInstance() {
        return INSTANCE;
    }

    /**
     * Sizes the zoom window: 9:16, 30% of the screen wide, 16dp from the right edge and 100dp
     * above the bottom, zoomed in 300 ms. Zooming needs a splash view.
     */
    public void prepare(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        zoomWidth = Math.round(metrics.widthPixels * 0.3f);
        zoomHeight = zoomWidth * 16 / 9;
        zoomPosition = 1;
        zoomMargin = Math.round(16 * metrics.density);
        zoomMarginBottom = Math.round(100 * metrics.density);
        zoomDuration = 300;
        supportZoomOut = splashView != null;
    }
}
