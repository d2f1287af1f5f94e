package sdk.game.core.common;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;

import app.framework.base.storage.Prefs;
import app.framework.common.network.batch.ConfigRequest;
import app.framework.common.network.batch.ConfigRequestDispatcher;
import app.net.config.ServerConfig;
import appbase.env.runtime.global.AppGlobals;

/**
 * The game SDK's shared helpers: its stored flags, JSON, and its calls to the game server.
 */
public final class CommonUtils {

    public static final Gson GSON = new Gson();

    private CommonUtils() {
    }

    public static void putBoolean(String key, boolean value) {
        Prefs.putBoolean(key, value);
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    /**
     * Blocking: asks the game server for one module and reads its answer as type; null when the
     * server could not be reached, gave no answer or an unreadable one. The server knows the user
     * by this device's id (user_id), as the coin server does.
     */
    public static <T> T request(final String module, final JSONObject params, Class<T> type) {
        try {
            params.put("user_id", AppGlobals.appInfo.getDeviceId());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        List<ConfigRequest> requests = Collections.singletonList(new ConfigRequest() {
            @Override
            public String getModuleName() {
                return module;
            }

            @Override
            public JSONObject getParams() {
                return params;
            }
        });
        JSONObject data = ConfigRequestDispatcher.post(ServerConfig.gameApiUrl, requests);
        JSONObject answer = data == null ? null : data.optJSONObject(module);
        if (answer == null) {
            return null;
        }
        try {
            return GSON.fromJson(answer.toString(), type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
