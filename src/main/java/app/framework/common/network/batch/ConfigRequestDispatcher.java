package app.framework.common.network.batch;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

import app.cleaner.core.server.api.ApiHost;
import app.cleaner.core.server.api.ApiRequest;
import app.cleaner.core.server.base.ApiCallback;
import app.framework.common.thread.ThreadPools;
import app.net.config.ServerConfig;
import framework.utils.log.Logger;

/**
 * Sends config requests to the app's server, several in one HTTP request: the body is
 * {"modules": {name: params, ...}} and the answer {"errno": 0, "data": {name: answer, ...}}.
 */
public final class ConfigRequestDispatcher {

    public static final int TIMEOUT_MS = 5_000;
    public static final ThreadPoolExecutor executor = ThreadPools.newExecutor(2, 2, "config-request");

    private ConfigRequestDispatcher() {
    }

    /**
     * Blocking: posts the requests' modules to url and returns the answer's "data" object, or
     * null when the server can't be reached or answers an error.
     */
    public static JSONObject post(String url, List<? extends ConfigRequest> requests) {
        HttpURLConnection connection = null;
        try {
            JSONObject modules = new JSONObject();
            for (ConfigRequest request : requests) {
                JSONObject params = request.getParams();
                modules.put(request.getModuleName(), params == null ? new JSONObject() : params);
            }
            byte[] body = new JSONObject().put("modules", modules).toString().getBytes(StandardCharsets.UTF_8);
            connection = (HttpURLConnection) new URL(ServerConfig.resolve(url)).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.w("net", url, "answered", connection.getResponseCode());
                return null;
            }
            JSONObject answer = new JSONObject(read(connection.getInputStream()));
            if (answer.optInt("errno", -1) != 0) {
                Logger.w("net", url, "errno", answer.optInt("errno", -1));
                return null;
            }
            return answer.optJSONObject("data");
        } catch (IOException | JSONException e) {
            Logger.w("net", url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Hands each request its module's answer; a missing answer is a failure. */
    public static void deliver(List<? extends ConfigRequest> requests, JSONObject data) {
        for (ConfigRequest request : requests) {
            JSONObject answer = data == null ? null : data.optJSONObject(request.getModuleName());
            request.onResponse(answer != null, answer);
        }
    }

    /** Sends the requests together in the background; each gets its answer on that thread. */
    public static void requestAll(Object tag, final ApiHost host, final List<ConfigRequest> requests) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                deliver(requests, post(host.url, requests));
            }
        });
    }

    /** Sends one request to the API host in the background and hands its answer to callback. */
    public static void request(Object tag, final ApiRequest request, final ApiCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                JSONObject data = post(ApiHost.INSTANCE.url, Collections.singletonList(request));
                JSONObject answer = data == null ? null : data.optJSONObject(request.getModuleName());
                callback.onResult(answer != null, answer);
            }
        });
    }

    /** A GET of url (through ServerConfig.resolve) that answered 200; otherwise IOException. */
    public static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerConfig.resolve(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(url + " answered " + connection.getResponseCode());
        }
        return connection;
    }

    public static String read(InputStream in) throws IOException {
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = input.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
