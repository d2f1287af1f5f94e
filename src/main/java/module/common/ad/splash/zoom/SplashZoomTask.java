package module.common.ad.splash.zoom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import modules.shared.ads.splash.zoom.ZoomOutManager;

/**
 * Puts a picture of the splash ad's view into the splash screen's background, so the screen
 * keeps showing the ad while its view zooms away.
 */
public class SplashZoomTask implements Runnable {
    public final ZoomOutManager controller;
    public final ImageView background;

    public SplashZoomTask(ZoomOutManager controller, ImageView background) {
        this.controller = controller;
        this.background = background;
    }

    @Override
    public void run() {
        View view = controller.currentView;
        if (view == null || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        background.setImageBitmap(bitmap);
    }
}
