package ad.model.sdk;

import java.util.Map;

/**
 * Settings for the ad platforms' own server calls, filled by AdSdkManager.setConfig: the base URL
 * and the app keys and ids by key name.
 */
public final class AdSdkParams {
    public static String baseUrl;
    public static Map<String, String> keyMap;
    public static Map<String, String> idMap;
    public static boolean enabled;

    private AdSdkParams() {
    }
}
