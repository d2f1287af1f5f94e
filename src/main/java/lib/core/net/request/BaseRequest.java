package lib.core.net.request;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;

/**
 * A server module request whose subclasses name the module getApiName and take the answer in
 * onResult; see ConfigRequest.
 */
public abstract class BaseRequest extends ConfigRequest {

    public abstract String getApiName();

    public abstract boolean onResult(boolean ok, JSONObject result);

    @Override
    public final String getModuleName() {
        return getApiName();
    }

    @Override
    public final boolean onResponse(boolean success, JSONObject data) {
        return onResult(success, data);
    }
}
