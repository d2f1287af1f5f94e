package app.cleaner.core.business.remote;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;

/**
 * Fetches what the server knows of this device model (module "remoteConfig", param "model"):
 * "battery_capacity" (mAh) is kept as the server capacity BatteryCapacity reads first.
 */
public class RemoteConfigRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "remoteConfig";
    }

    @Override
    public JSONObject getParams() {
        try {
            return new JSONObject().put("model", Build.MODEL);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success && data.optDouble("battery_capacity", 0) > 0) {
            Prefs.putFloat("sp_server_record_capacity", (float) data.optDouble("battery_capacity"), "batteryMonitor");
        }
        return success;
    }
}
