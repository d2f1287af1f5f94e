package app.cleaner.core.server.base;

import org.json.JSONObject;

import app.framework.base.storage.Prefs;
import framework.utils.log.Logger;

/**
 * Takes the server's answer to the start report: keeps the time the server last took it.
 */
public class ApiCallback {

    public void onResult(boolean ok, JSONObject answer) {
        if (ok) {
            Prefs.putLong("api_active_time", answer.optLong("time", System.currentTimeMillis()), "app");
        } else {
            Logger.w("net", "start report not taken");
        }
    }
}
