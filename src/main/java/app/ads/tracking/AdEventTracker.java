/*
 * Reports an ad show under adKey with the label source_show_scene; for example, gdt and home give
 * gdt_show_home.
 */
package app.ads.tracking;

import core.framework.function.stats.EventTracker;

import java.util.Locale;

// 广告的通用上报机制
public class AdEventTracker {
    public static void trackShow(String adKey, String adSourceName, String scene) {
        EventTracker.getInstance().onEvent(adKey, String.format(Locale.getDefault(), "%s_show_%s", adSourceName, scene));
    }
}
