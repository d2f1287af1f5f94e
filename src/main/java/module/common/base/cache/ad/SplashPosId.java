package module.common.base.cache.ad;

import app.framework.ad.core.AdConfigManager;
import com.ludashi.business.ad.AdsConfig;

/**
 * The ad slot the next splash shows, picked when a splash closes so the next start needs no
 * lookup.
 */
public final class SplashPosId {

    /** The slot for the next splash, or null when no splash ad is configured. */
    public static volatile AdsConfig next;

    private SplashPosId() {
    }

    public static void prepareFetching(String tag) {
        next = AdConfigManager.Holder.INSTANCE.getConfig(tag);
    }
}
