package app.lockscreen.listener.loader;

import android.util.DisplayMetrics;

import app.lockscreen.banner.AppHelper;
import appbase.env.runtime.global.AppGlobals;

/**
 * The ad loader of each platform (1 Pangle, 2 GDT, 4 Kuaishou, 5 Torch, 6 JD, 7 Fun; Baidu, 3,
 * serves only the content feed), and the names used in ad events.
 */
public final class AdLoaderFactory {
    private static final AdLoader[] LOADERS = {null, new TtAdLoader(), new GdtAdLoader(), null, new KsAdLoader(),
            new TorchAdLoader(), new JdAdLoader(), new FunAdLoader()};

    private AdLoaderFactory() {
    }

    /**
     * @throws IllegalArgumentException for a platform without a loader
     */
    public static AdLoader getLoader(int platform) {
        AdLoader loader = platform > 0 && platform < LOADERS.length ? LOADERS[platform] : null;
        if (loader == null) {
            throw new IllegalArgumentException("no ad loader for platform " + platform);
        }
        return loader;
    }

    /**
     * Width and height in pixels of a portrait (2:3) ad card the given share of the screen wide.
     */
    public static int[] getAdSize(double widthShare) {
        DisplayMetrics metrics = AppGlobals.context.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels * widthShare);
        return new int[]{width, width * 3 / 2};
    }

    /** The event name of an ad kind: 1 splash, 2 excitation (reward video), 3 draw, 4 banner. */
    public static String getAdTypeName(int type) {
        return AppHelper.getAdTypeName(type);
    }

    public static String getAdSourceName(int source) {
        return AppHelper.getChannelName(source);
    }
}
