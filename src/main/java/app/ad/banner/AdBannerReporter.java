/*
 * Maps a placement id to a stats event category (adName) and a group prefix (adGroup), then sends
 * tracking events under that category. The constructor sets both fields once. reportEvent uses
 * adName as the event category. reportShowFail builds a failure event name from adGroup, the
 * channel name for adSource and the error code.
 */
package app.ad.banner;

import android.text.TextUtils;

import app.lockscreen.banner.AppHelper;
import core.framework.function.stats.EventTracker;

import java.util.Locale;

public class AdBannerReporter {
    public String adName;
    public String adGroup;
    public int adSource;

    /**
     * A pid that is not listed leaves both adName and adGroup as empty strings, so show failures
     * are never reported for it. pid must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public AdBannerReporter(String pid, int adSource) {
        switch (pid) {
            case "trash_clean_scan_banner":
                adName = "clean_ad";
                break;
            case "phone_boost_scan_banner":
                adName = "speed_ad";
                break;
            case "cooling_scan_banner":
                adName = "cooling_ad";
                break;
            case "wx_clean_scan_banner":
                adName = "wechat_ad";
                break;
            case "qq_clean_scan_banner":
                adName = "QQ_ad";
                break;
            case "notification_clean_scan_banner":
                adName = "pushclean_ad";
                break;
            case "charge_pop_banner":
                adName = "charge_ad";
                break;
            case "tools_box_banner":
                adName = "toolbox";
                break;
            default:
                adName = "";
                break;
        }
        // The six scan placements share the group "scan_banner", and the charge popup and tool box
        // placements share "banner".
        switch (pid) {
            case "trash_clean_scan_banner":
            case "phone_boost_scan_banner":
            case "cooling_scan_banner":
            case "wx_clean_scan_banner":
            case "qq_clean_scan_banner":
            case "notification_clean_scan_banner":
                adGroup = "scan_banner";
                break;
            case "charge_pop_banner":
            case "tools_box_banner":
                adGroup = "banner";
                break;
            default:
                adGroup = "";
                break;
        }
        this.adSource = adSource;
    }

    public void reportEvent(String eventName) {
        EventTracker.getInstance().onEvent(adName, eventName);
    }

    public void reportShowFail(int code) {
        // An unknown pid has an empty group, so it returns here and no event with an empty prefix
        // is sent.
        if (TextUtils.isEmpty(adGroup)) {
            return;
        }
        // For example, pid "cooling_scan_banner" with code 3 gives
        // "scan_banner_show_<channel>_fail_3", reported under category "cooling_ad". The %d digits
        // follow the device's default locale.
        reportEvent(String.format(Locale.getDefault(), "%s_show_%s_fail_%d", adGroup, AppHelper.getChannelName(adSource), code));
    }
}
