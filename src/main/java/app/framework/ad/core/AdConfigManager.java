package app.framework.ad.core;

import com.ludashi.business.ad.AdsConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cleaner.core.server.api.ApiHost;
import app.framework.base.storage.Prefs;
import app.lockscreen.banner.AppHelper;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import framework.util.func.Mapper;
import lib.core.business.trigger.TriggerManager;

/**
 * The ad configs by tag (the ad places: which platform and slot serve each), fetched from the
 * server's "ldsAdsNewConfig2" module: {"ads": {tag: [config, ...]}, "triggers": {...},
 * "max_common_ad_count": n, "max_splash_ad_count": n}. A tag's configs are in priority order; the
 * triggers go to TriggerManager; the back-ad counts are stored for the result pages.
 */
public class AdConfigManager {
    public static final String MODULE = "ldsAdsNewConfig2";

    /** The one manager. */
    public static class Holder {
        public static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    public final Loader loader = new Loader();
    private volatile Map<String, List<AdsConfig>> configs = Collections.emptyMap();

    /** Fetches the configs again, in the background. */
    public static void refreshConfig() {
        ConfigRequestDispatcher.requestAll(null, ApiHost.INSTANCE, Holder.INSTANCE.loader.buildRequests(MODULE));
    }

    /** The tag's enabled configs that pass the filter (null passes all), in priority order. */
    public List<AdsConfig> getConfigs(String tag, Mapper<? super AdsConfig, ?> filter) {
        return select(configs.get(tag), filter);
    }

    /** The tag's first enabled config that passes the filter, or null. */
    public AdsConfig getConfig(String tag, Mapper<? super AdsConfig, ?> filter) {
        return pickConfig(configs.get(tag), filter);
    }

    public AdsConfig getConfig(String tag) {
        return getConfig(tag, null);
    }

    /** Whether the tag has an enabled config. */
    public boolean isAvailable(String tag) {
        return getConfig(tag) != null;
    }

    /** The first enabled config of the list that passes the filter, or null. */
    public static AdsConfig pickConfig(List<AdsConfig> list, Mapper<? super AdsConfig, ?> filter) {
        List<AdsConfig> kept = select(list, filter);
        return kept.isEmpty() ? null : kept.get(0);
    }

    private static List<AdsConfig> select(List<AdsConfig> list, Mapper<? super AdsConfig, ?> filter) {
        List<AdsConfig> kept = new ArrayList<>();
        if (list != null) {
            for (AdsConfig config : list) {
                if (config.isEnabled() && (filter == null || Boolean.TRUE.equals(filter.apply(config)))) {
                    kept.add(config);
                }
            }
        }
        return kept;
    }

    /** Replaces the configs and triggers with the module's answer. */
    void apply(JSONObject answer) {
        Map<String, List<AdsConfig>> parsed = new HashMap<>();
        JSONObject ads = answer.optJSONObject("ads");
        if (ads != null) {
            for (Iterator<String> tags = ads.keys(); tags.hasNext(); ) {
                String tag = tags.next();
                JSONArray array = ads.optJSONArray(tag);
                List<AdsConfig> list = new ArrayList<>();
                for (int i = 0; array != null && i < array.length(); i++) {
                    list.add(new AdsConfig(array.optJSONObject(i)));
                }
                parsed.put(tag, list);
            }
        }
        // The back-ad counts are a daily allowance: they are stored again only a day after the last time.
        if (AppHelper.daysBetween(Prefs.getLong("last_pull_ldsadsconfig_time_ad_limit_count", 0L, null)) >= 1) {
            Prefs.putInt("max_common_ad_count_key", answer.optInt("max_common_ad_count"), "sp_mm_ad_times");
            Prefs.putInt("max_splash_ad_count_key", answer.optInt("max_splash_ad_count"), "sp_mm_ad_times");
            Prefs.putLong("last_pull_ldsadsconfig_time_ad_limit_count", System.currentTimeMillis(), null);
        }
        configs = parsed;
        TriggerManager.getInstance().setTriggers(answer.optJSONObject("triggers"));
    }

    /** Builds the requests that fetch a config module into this manager. */
    public class Loader {

        public List<ConfigRequest> buildRequests(final String module) {
            ConfigRequest request = new ConfigRequest() {
                @Override
                public String getModuleName() {
                    return module;
                }

                @Override
                public boolean onResponse(boolean success, JSONObject data) {
                    if (success) {
                        apply(data);
                    }
                    return success;
                }
            };
            return Collections.singletonList(request);
        }
    }
}
