/*
 * Static in-memory map from a result-page name to its news config string. saveConfigs fills it and
 * getPageValue reads it by numeric result type. Both methods use the same eleven names, so each
 * saved value is reachable through exactly one type number. Nothing is persisted, so lookups
 * return null until a response has been saved in this process.
 */
package app.result.config.cache;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Summary: 按结果页类型缓存新闻配置
 */
public class ResultConfigCache {

    /**
     * A plain HashMap shared by the static methods. saveConfigs overwrites entries, and this code
     * removes none.
     */
    public static final Map<String, String> cache = new HashMap<>(16);

    public static String getPageValue(int resultType) {
        String key = null;
        // These names differ from PageTypeConfigRequest's: 5 maps to phone_boost and 15 to
        // apk_clean here, and 12 (lock_screen) appears only here.
        switch (resultType) {
            case 11:
                key = "fast_clean";
                break;
            case 7:
                key = "deep_clean";
                break;
            case 1:
                key = "trash_clean";
                break;
            case 2:
                key = "qq_clean";
                break;
            case 12:
                key = "lock_screen";
                break;
            case 3:
                key = "wx_clean";
                break;
            case 5:
                key = "phone_boost";
                break;
            case 6:
                key = "cooling";
                break;
            case 4:
                key = "notification_clean";
                break;
            case 15:
                key = "apk_clean";
                break;
            case 14:
                key = "repeat_file";
                break;
            default:
                break;
        }
        if (null == key) {
            // An unknown type returns null without touching the map. A known type with nothing
            // saved also returns null.
            return null;
        }
        return cache.get(key);
    }

    public static void saveConfigs(JSONObject result) {
        // optString gives an empty string for a missing key, so each save writes all eleven names
        // and replaces every earlier value.
        cache.put("deep_clean", result.optString("deep_clean"));
        cache.put("trash_clean", result.optString("trash_clean"));
        cache.put("phone_boost", result.optString("phone_boost"));
        cache.put("cooling", result.optString("cooling"));
        cache.put("notification_clean", result.optString("notification_clean"));
        cache.put("wx_clean", result.optString("wx_clean"));
        cache.put("apk_clean", result.optString("apk_clean"));
        cache.put("lock_screen", result.optString("lock_screen"));
        cache.put("qq_clean", result.optString("qq_clean"));
        cache.put("fast_clean", result.optString("fast_clean"));
        cache.put("repeat_file", result.optString("repeat_file"));
    }
}
