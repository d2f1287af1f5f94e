package modules.shared.ads.splash.zoom;

import android.view.View;

import ad.model.AdViewResult;

/**
 * The splash ad handed from the splash screen to the main screen, which zooms it into a small
 * window. One object, shared by the splash and main screens.
 */
public class ZoomOutManager {

    /** Listener of the zoomed window; the main screen needs none of its events. */
    public interface Callback {
    }

    public static class Holder {
        public static final ZoomOutManager instance = new ZoomOutManager();
    }

    /** The splash ad shown last (its platform type and SDK ad), null once the zoom is over. */
    public AdViewResult currentResult;
    /** The splash ad's view. */
    public View currentView;
}
