package app.framework.common.network.batch;

import org.json.JSONObject;

/**
 * One call to the app's server: a named module with its parameters, and what to do with the
 * module's answer. Requests sent together share one HTTP request (ConfigRequestDispatcher).
 */
public abstract class ConfigRequest {

    public abstract String getModuleName();

    public JSONObject getParams() {
        return new JSONObject();
    }

    /**
     * Gets the module's answer: success is false and data null when the server could not be
     * reached or gave no answer for this module. Returns whether the answer was taken.
     */
    public boolean onResponse(boolean success, JSONObject data) {
        return success;
    }
}
