package framework.net.module;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;

/**
 * Sends one module request and waits for the answer (call it off the main thread).
 */
public final class ModuleRequester {

    private ModuleRequester() {
    }

    /**
     * Returns the server's data object, keyed by module name, or null on failure; the request
     * gets its own module's answer first.
     */
    public static JSONObject request(Object tag, String host, ConfigRequest request) {
        List<ConfigRequest> requests = Collections.singletonList(request);
        JSONObject data = ConfigRequestDispatcher.post(host, requests);
        ConfigRequestDispatcher.deliver(requests, data);
        return data;
    }
}
