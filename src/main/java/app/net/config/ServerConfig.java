package app.net.config;

import android.net.Uri;
import android.text.TextUtils;

/**
 * The app's server addresses. When the system property "app.server" is set (for example
 * "http://127.0.0.1:8080"), every request the network layer sends goes to that server instead,
 * with the same path and query.
 */
public final class ServerConfig {

    public static final String SERVER_PROPERTY = "app.server";

    /** The config server: each request names the config modules it wants. */
    public static String host = "https://clean.vendor.example/api/config";
    /** The coin task server. */
    public static String taskApiUrl = "https://clean.vendor.example/api/task";
    /** The game server: game list, member info and game tokens. */
    public static String gameApiUrl = "https://game.vendor.example/api/game";

    private ServerConfig() {
    }

    /** The address a request for url really goes to. */
    public static String resolve(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server) || TextUtils.isEmpty(url)) {
            return url;
        }
        Uri uri = Uri.parse(url);
        String rest = uri.getEncodedPath() == null ? "" : uri.getEncodedPath();
        if (uri.getEncodedQuery() != null) {
            rest += "?" + uri.getEncodedQuery();
        }
        return server.replaceAll("/+$", "") + rest;
    }
}
