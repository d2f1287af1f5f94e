package app.framework.ad.core;

import org.json.JSONException;
import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;
import appbase.env.runtime.global.AppGlobals;

/**
 * Asks the server whether the app's channel is one of the maker's own (module "privacyConsent",
 * param "channel"). The answer "self_channel" is kept as "key_of_self_channel", and once it is
 * kept the question is not asked again.
 */
public class PrivacyConsent extends ConfigRequest {

    @Override
    public String getModuleName() {
        return "privacyConsent";
    }

    @Override
    public JSONObject getParams() {
        try {
            return new JSONObject().put("channel", AppGlobals.appInfo.channel);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onResponse(boolean success, JSONObject data) {
        if (success) {
            Prefs.putBoolean("key_of_self_channel", data.optBoolean("self_channel"));
        }
        return success;
    }
}
