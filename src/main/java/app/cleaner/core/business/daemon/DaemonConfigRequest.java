package app.cleaner.core.business.daemon;

import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;
import module.common.function.watchdog.WatchDog;

/**
 * Fetches the keep-alive config (module "daemonConfig"), at most once a day: it is kept in
 * "daemon_config_file" with the time it came ("refresh_time") and applied to WatchDog.
 * "wallpaper" turns on the live-wallpaper keep-alive, which SplashActivity then offers.
 */
public class DaemonConfigRequest extends ConfigRequest {

    private static final String FILE = "daemon_config_file";

    @Override
    public String getModuleName() {
        return "daemonConfig";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            Prefs.putBoolean("wallpaper", data.optBoolean("wallpaper"), FILE);
            Prefs.putLong("refresh_time", System.currentTimeMillis(), FILE);
            loadCache();
        }
        return success;
    }

    /** Applies the stored config; without one WatchDog keeps its values. */
    public static void loadCache() {
        WatchDog watchDog = WatchDog.getInstance();
        watchDog.wallpaperEnabled = Prefs.getBoolean("wallpaper", watchDog.wallpaperEnabled, FILE);
    }
}
