/*
 * Decides whether a result-list item stays in the list: apply returns a Boolean, true to keep and
 * false to drop. Items that are not shortcut entries are dropped. Each shortcut action is checked
 * against the device: download entries for installed apps are dropped, deeplinks that no activity
 * can open are dropped, and entries the helper checks say to hide are dropped. Actions not listed
 * are kept.
 */
package app.result.config;

import android.content.Intent;
import android.net.Uri;

import app.lockscreen.banner.AppHelper;
import app.speed.check.RecentTaskChecker;
import module.sdk.ui.base.utils.CollectionUtils;
import appbase.env.runtime.global.AppGlobals;
import framework.util.func.Mapper;
import app.base.function.permission.check.DeviceUtils;

/**
 * <p>
 * Summary: 屏蔽非法产品入口配置
 */
public class ConfigFilter implements Mapper {

    public ConfigFilter(ResultAdManager manager) {
    }

    @Override
    public Object apply(Object o) {
        ResultListItem item = (ResultListItem) o;
        if (!(item instanceof ShortcutEntryItem)) {
            return false;
        }
        ShortcutEntryItem entry = (ShortcutEntryItem) item;
        boolean hidden;
        switch (entry.action) {
            case "download":
                // An installed app hides its download entry, so it is dropped.
                hidden = CollectionUtils.isAppInstalled(entry.apkInfo.packageName);
                break;
            case "deeplink":
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(entry.url));
                AppHelper.setExplicitActivity(intent);
                // Kept only when an activity resolves the explicit view intent for the URL. This
                // case returns directly and skips the shared hidden flag.
                return intent.resolveActivity(AppGlobals.context.getPackageManager()) != null;
            case "super_trash_clean":
            case "supper_cooling":
                hidden = DeviceUtils.shouldHideSuperEntry();
                break;
            case "one_key_speed":
                hidden = RecentTaskChecker.shouldHideSpeedEntry();
                break;
            case "one_key_cooling":
                hidden = RecentTaskChecker.shouldHideCoolingEntry();
                break;
            default:
                // Actions not named above are kept unchanged.
                return true;
        }
        return !hidden;
    }
}
