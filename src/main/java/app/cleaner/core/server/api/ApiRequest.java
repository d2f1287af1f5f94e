/*
 * Builds the "appActive" request for a config batch. Its params are read from AppGlobals.appInfo
 * each time getParams is called.
 */
package app.cleaner.core.server.api;

import org.json.JSONException;
import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import appbase.env.runtime.global.AppGlobals;

/**
 * Tells the server this device started the app: device id, channel and version.
 */
public class ApiRequest extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "appActive";
    }

    @Override
    public JSONObject getParams() {
        JSONObject params = new JSONObject();
        try {
            params.put("device_id", AppGlobals.appInfo.getDeviceId());
            params.put("channel", AppGlobals.appInfo.channel);
            params.put("version_code", AppGlobals.appInfo.versionCode);
        } catch (JSONException e) {
            // The checked JSONException is rethrown unchecked, since getParams declares none.
            throw new IllegalStateException(e);
        }
        return params;
    }
}
