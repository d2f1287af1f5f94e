package lib.core.business.trigger.entity;

import android.view.ViewGroup;

import com.ludashi.business.ad.AdsConfig;

import org.json.JSONObject;

import java.util.List;

import ad.AdSdkManager;
import ad.listener.AdLoadCallback;
import ad.model.AdLoadParams;
import ad.view.common.AdView;
import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import app.lockscreen.banner.AppHelper;
import framework.utils.log.Logger;

/**
 * When one ad page may show: at most maxShows times a day, intervalMinutes apart. With useCache
 * the page's banners (adTag) are loaded when it closes, ready for its next opening; with
 * realTimeLoad the page loads its own every time. Counts are kept in the "ad_trigger" prefs.
 */
public class AdTrigger {
    private static final String FILE = "ad_trigger";

    public final String key;
    /** 0 means no daily cap. */
    public final int maxShows;
    public final long intervalMillis;
    public final boolean useCache;
    public final boolean realTimeLoad;
    public final boolean showAppName;
    /** The ad tag whose banners are cached for the page. */
    public final String adTag;
    private List<AdView> cachedAds;

    public AdTrigger(String key, JSONObject json) {
        this.key = key;
        maxShows = json.optInt("maxShows");
        intervalMillis = json.optLong("intervalMinutes") * 60_000L;
        useCache = json.optBoolean("useCache");
        realTimeLoad = json.optBoolean("realTimeLoad", true);
        showAppName = json.optBoolean("showAppName");
        adTag = json.optString("adTag");
    }

    public boolean isUseCache() {
        return useCache;
    }

    public boolean isRealTimeLoad() {
        return realTimeLoad;
    }

    /** Under today's cap, and the interval since the last show or close has passed. */
    public boolean canShow() {
        long since = System.currentTimeMillis() - Prefs.getLong(key + "_time", 0L, FILE);
        return (maxShows <= 0 || todayShows() < maxShows) && since >= intervalMillis;
    }

    public void recordShow() {
        Prefs.putInt(key + "_count", todayShows() + 1, FILE);
        Prefs.putLong(key + "_count_day", System.currentTimeMillis(), FILE);
        recordTime();
    }

    /** Starts the interval to the next show. */
    public void recordTime() {
        Prefs.putLong(key + "_time", System.currentTimeMillis(), FILE);
    }

    private int todayShows() {
        boolean today = AppHelper.daysBetween(Prefs.getLong(key + "_count_day", 0L, FILE)) == 0;
        return today ? Prefs.getInt(key + "_count", 0, FILE) : 0;
    }

    /** The banners loaded for the page, handed over once; null when there are none. */
    public List<AdView> getCachedAds() {
        List<AdView> ads = cachedAds;
        cachedAds = null;
        return ads;
    }

    /** The page closed: with useCache, loads two banners of adTag for its next opening. */
    public void onDismiss() {
        AdsConfig config = useCache ? AdConfigManager.Holder.INSTANCE.getConfig(adTag) : null;
        if (config == null) {
            return;
        }
        AdLoadParams params = new AdLoadParams();
        params.source = config.source;
        params.codeId = config.slotId;
        params.loadCount = 2;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        AdSdkManager.getInstance().loadBannerAd(params, new AdLoadCallback() {
            @Override
            public void onLoadSuccess(List<AdView> adViews) {
                cachedAds = adViews;
            }

            @Override
            public void onLoadFailed(int code, String message) {
                Logger.w("ad_trigger", key, "cache load failed", code, message);
            }
        });
    }
}
