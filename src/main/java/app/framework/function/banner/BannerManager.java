package app.framework.function.banner;

/**
 * State the floating banners check before they show.
 */
public class BannerManager {

    public static class Holder {
        public static final BannerManager INSTANCE = new BannerManager();
    }

    /**
     * True while a result page plays its opening animation; no banner covers it then.
     */
    public boolean resultPageShowing;
}
