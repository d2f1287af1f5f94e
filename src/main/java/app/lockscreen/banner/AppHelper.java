package app.lockscreen.banner;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

import app.framework.ad.core.AdConfigManager;
import app.framework.base.storage.Prefs;
import appbase.env.runtime.global.AppGlobals;
import core.framework.function.stats.EventTracker;
import framework.util.func.Mapper;
import framework.utils.log.Logger;
import lib.core.common.utils.UsageStatsUtils;

/**
 * The app's static helper: stored flags, day counting, the APK download folder, system checks
 * (notification access, usage access, live wallpaper, memory), ad channel names and ad event
 * reports, plus the hooks the Application calls at start.
 */
public class AppHelper {

    private static final String TAG = "AppHelper";

    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /** The foreground-notification store; its config switches the temporary notify bar. */
    private static final String FILE_FOREGROUND_NOTIFY = "sp_foreground_notification";
    private static final String KEY_TEMP_NOTIFY_BAR = "key_temp_notify_bar_enable";

    /** Set once the install has been counted, read by AppInitializer before it reports "inst". */
    private static final String FILE_APP = "app";
    private static final String KEY_INSTALL_STATS_DONE = "indtalled_statis";

    /** Read by AppInitializer: a home-key press was seen at least once. */
    private static final String KEY_HOME_KEY_SEEN = "monitored_home_key_click_event";

    private static BroadcastReceiver homeKeyReceiver;

    protected AppHelper() {
    }

    // ---------------------------------------------------------------- collections

    public static boolean isEmptyCollection(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * A new list with the items, in order, for which the filter returns Boolean true; anything
     * else (false, null, another value) drops the item. A null list gives an empty list.
     */
    public static <T> List<T> filter(List<T> items, Mapper<? super T, ?> filter) {
        List<T> kept = new ArrayList<>();
        if (items == null) {
            return kept;
        }
        for (T item : items) {
            if (Boolean.TRUE.equals(filter.apply(item))) {
                kept.add(item);
            }
        }
        return kept;
    }

    // ---------------------------------------------------------------- time

    /**
     * Calendar days (local time) from the given time to today: 0 for a time earlier today, 1 for
     * any time yesterday, a large number for 0 (never set), negative for a day still to come.
     */
    public static int daysBetween(long time) {
        long today = startOfDay(System.currentTimeMillis());
        long then = startOfDay(time);
        // Rounding absorbs the hour a daylight saving change adds or removes.
        return (int) Math.round((double) (today - then) / DAY_MILLIS);
    }

    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    // ---------------------------------------------------------------- storage

    /**
     * The folder downloaded APKs go to: "apk" under the app's external files folder, or under its
     * internal files folder when no external storage is mounted. Created when missing.
     */
    public static File getApkDownloadDir() {
        Context context = AppGlobals.context;
        File base = context.getExternalFilesDir(null);
        if (base == null) {
            base = context.getFilesDir();
        }
        File dir = new File(base, "apk");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Logger.w(TAG, "cannot create", dir);
        }
        return dir;
    }

    // ---------------------------------------------------------------- flags

    /**
     * True when the foreground-notification config keeps the temporary notify bar on (on unless
     * turned off) and the user allows the app's notifications.
     */
    public static boolean isTempNotifyBarEnabled() {
        if (!Prefs.getBoolean(KEY_TEMP_NOTIFY_BAR, true, FILE_FOREGROUND_NOTIFY)) {
            return false;
        }
        return NotificationManagerCompat.from(AppGlobals.context).areNotificationsEnabled();
    }

    /** Whether one of the app's tools sits on the home screen; the app places none there. */
    public static boolean isAnyToolInstalled() {
        return false;
    }

    /** Runs at every start (off the main thread): marks the install as counted, so "inst" is reported once. */
    public static void initInstalledFlags() {
        Prefs.putBoolean(KEY_INSTALL_STATS_DONE, true, FILE_APP);
    }

    // ---------------------------------------------------------------- system checks

    /** Whether the user granted this app notification-listener access. */
    public static boolean isNotificationListenerEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /** Whether the app may read usage stats (the "usage access" special permission). */
    public static boolean checkUsageStatsOp(Activity activity) {
        return UsageStatsUtils.hasPermission(activity != null ? activity : AppGlobals.context);
    }

    /** Available memory in MB, from the system's memory info. */
    public static long getFreeMemoryMb() {
        ActivityManager.MemoryInfo info = readMemoryInfo();
        return info == null ? 0L : info.availMem / (1024L * 1024L);
    }

    /** Total memory in MB; 0 when the system gives no reading. */
    public static long getTotalMemoryMb() {
        ActivityManager.MemoryInfo info = readMemoryInfo();
        return info == null ? 0L : info.totalMem / (1024L * 1024L);
    }

    private static ActivityManager.MemoryInfo readMemoryInfo() {
        ActivityManager manager = (ActivityManager) AppGlobals.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return null;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info;
    }

    // ---------------------------------------------------------------- live wallpaper

    /** Whether the current live wallpaper is one of this app's wallpaper services. */
    public static boolean isWallpaperServiceActive(Context context) {
        if (context == null) {
            return false;
        }
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
            return info != null && TextUtils.equals(info.getPackageName(), context.getPackageName());
        } catch (RuntimeException e) {
            Logger.w(TAG, "wallpaper check failed", e);
            return false;
        }
    }

    /** Opens the system's live wallpaper chooser. */
    public static void changeLiveWallpaper(Activity activity) {
        try {
            activity.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER));
        } catch (RuntimeException e) {
            // No wallpaper picker on this device.
            Logger.w(TAG, "cannot open wallpaper picker", e);
        }
    }

    // ---------------------------------------------------------------- intents

    /** Points an implicit activity intent at the first activity that handles it; unchanged when none does. */
    public static void setExplicitActivity(Intent intent) {
        List<ResolveInfo> matches = AppGlobals.context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!matches.isEmpty()) {
            intent.setClassName(matches.get(0).activityInfo.packageName, matches.get(0).activityInfo.name);
        }
    }

    // ---------------------------------------------------------------- ads

    /** Short name of an ad source (platform) for event names; unknown sources read "other". */
    public static String getChannelName(int source) {
        switch (source) {
            case 1:
                return "toutiao";
            case 2:
                return "gdt";
            case 3:
                return "baidu";
            case 4:
                return "kshou";
            case 5:
                return "torch";
            case 6:
                return "jd";
            case 7:
                return "fun";
            default:
                return "other";
        }
    }

    /** Short name of an ad type: 1 splash, 2 reward video, 3 draw feed, 4 banner. */
    public static String getAdTypeName(int adType) {
        switch (adType) {
            case 1:
                return "splash";
            case 2:
                return "excitation";
            case 3:
                return "draw";
            case 4:
                return "banner";
            default:
                return "type" + adType;
        }
    }

    /** Fetches the ad configs again, in the background (AdConfigManager). */
    public static void loadAdsConfig() {
        AdConfigManager.refreshConfig();
    }

    /** Reports that an ad of the given type and source is being requested for the slot key. */
    public static void reportTry(String key, int adType, int source) {
        reportAd(key, String.format("%s_try_%s", getAdTypeName(adType), getChannelName(source)));
    }

    public static void reportShow(String key, int adType, int source) {
        reportAd(key, String.format("%s_show_%s", getAdTypeName(adType), getChannelName(source)));
    }

    public static void reportFail(String key, int adType, int source, int code) {
        reportAd(key, String.format(Locale.getDefault(), "%s_show_%s_fail_%d", getAdTypeName(adType),
                getChannelName(source), code));
    }

    public static void reportClick(String key, int adType, int source) {
        reportAd(key, String.format("%s_click_%s", getAdTypeName(adType), getChannelName(source)));
    }

    private static void reportAd(String key, String action) {
        EventTracker.getInstance().onEvent(key, action);
    }

    // ---------------------------------------------------------------- start hooks

    /** Start hook of the Application; ActivityTracker follows the app's activities. */
    public static void registerLifecycleCallbacks(Application application) {
    }

    /**
     * Main-process start work: watches for home-key presses so AppInitializer can tell whether
     * they can be seen on this device ("monitored_home_key_click_event").
     */
    public static void initMainProcess() {
        if (homeKeyReceiver != null) {
            return;
        }
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        Context context = AppGlobals.context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(homeKeyReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(homeKeyReceiver, filter);
        }
    }

    /** Marks the home key as seen when the system closes its dialogs for a home-key press. */
    private static final class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || !Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())) {
                return;
            }
            String reason = intent.getStringExtra("reason");
            if ("homekey".equals(reason) && !Prefs.getBoolean(KEY_HOME_KEY_SEEN, false)) {
                Prefs.putBoolean(KEY_HOME_KEY_SEEN, true);
                Logger.d(TAG, "home key seen");
            }
        }
    }
}
