package app.cleaner.core.request.startup;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import appbase.env.runtime.global.AppGlobals;
import lib.adsdk.ui.core.util.PrefsManager;

/**
 * Asks the server for the app's general config (module "appConfig") in the startup batch; the app
 * keeps the task wall's settings from it ("task_wall": its app-task page, app id and token), with
 * this device as the wall's user.
 */
public class AppConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "appConfig";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        JSONObject wall = data == null ? null : data.optJSONObject("task_wall");
        if (wall != null) {
            PrefsManager.getInstance(AppGlobals.context).preferences.edit().putString("cpah5_url", wall.optString("cpah5_url"))
                    .putString("app_id", wall.optString("app_id")).putString("token", wall.optString("token"))
                    .putString("user_id", AppGlobals.appInfo.getDeviceId()).apply();
        }
        return success;
    }
}
