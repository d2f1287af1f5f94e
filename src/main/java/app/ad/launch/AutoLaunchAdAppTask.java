package app.ad.launch;

import com.ludashi.ad.LaunchAppManager;

import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;
import appbase.env.runtime.global.AppGlobals;

/**
 * The daily pull of the ad-app launch switch (module "autoLaunchAdApp"): "open" and the time it
 * came are kept ("key_of_auto_launch_ad_app_open", "key_of_auto_launch_ad_app_time"); when open,
 * a launch is scheduled after 2 minutes on the test channel, 10 elsewhere, as at start-up.
 */
public class AutoLaunchAdAppTask extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "autoLaunchAdApp";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            boolean open = data.optBoolean("open");
            Prefs.putBoolean("key_of_auto_launch_ad_app_open", open);
            Prefs.putLong("key_of_auto_launch_ad_app_time", System.currentTimeMillis());
            if (open) {
                LaunchAppManager.Holder.INSTANCE.scheduleLaunch(AppGlobals.appInfo.isTestChannel() ? 120_000L : 600_000L);
            }
        }
        return success;
    }
}
