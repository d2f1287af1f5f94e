package app.cleaner.core.request.startup;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import module.cleaner.app.FeatureSwitch;

/**
 * Fetches the app's feature switches (module "switchConfig"): "apk_update" turns the app's own
 * update (FeatureSwitch.apkUpdateEnabled) on or off; a missing switch keeps its value.
 */
public class SwitchConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "switchConfig";
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            FeatureSwitch.apkUpdateEnabled = data.optBoolean("apk_update", FeatureSwitch.apkUpdateEnabled);
        }
        return success;
    }
}
