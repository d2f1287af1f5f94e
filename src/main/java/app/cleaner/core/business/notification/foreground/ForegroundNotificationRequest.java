package app.cleaner.core.business.notification.foreground;

import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;

/**
 * Fetches the foreground-notification config (module "foregroundNotification"), once a day:
 * "enable" switches the temporary notify bar (AppHelper.isTempNotifyBarEnabled), and the time
 * it came is kept as "key_last_refresh_time".
 */
public class ForegroundNotificationRequest extends ConfigRequest {

    private static final String FILE = "sp_foreground_notification";

    @Override
    public String getModuleName() {
        return "foregroundNotification";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            Prefs.putBoolean("key_temp_notify_bar_enable", data.optBoolean("enable", true), FILE);
            Prefs.putLong("key_last_refresh_time", System.currentTimeMillis(), FILE);
        }
        return success;
    }
}
