package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app's own servers (config, user and coin-task servers, and the pages the app
 * opens in its web views), which can't be had here. It listens on a free loopback port and sets the
 * system property "app.server" (ServerConfig.SERVER_PROPERTY), so every request of the app's network
 * layer comes here. Config modules come from config.json beside this file; the user calls keep their
 * state in memory.
 *
 * A POST carries {"modules": {name: params}} and gets {"errno": 0, "data": {name: answer}}, with
 * no answer for a module this server doesn't know. A GET gets a page.
 */
public final class StubServer implements HttpHandler {

    public final HttpServer http;
    public final JSONObject config;
    /** Coin balance of each user, and the users who already took the new-user red envelope. */
    public final Map<String, Long> balances = new HashMap<>();

    private StubServer(HttpServer http, JSONObject config) {
        this.http = http;
        this.config = config;
    }

    /** Starts a server on a free loopback port and points the app at it. */
    public static StubServer start() throws IOException, JSONException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        InputStream in = StubServer.class.getResourceAsStream("config.json");
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        StubServer server = new StubServer(http, new JSONObject(text));
        http.createContext("/", server);
        http.start();
        System.setProperty("app.server", server.address());
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty("app.server");
        http.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next();
                JSONObject modules = new JSONObject(body).getJSONObject("modules");
                JSONObject data = new JSONObject();
                for (Iterator<String> names = modules.keys(); names.hasNext(); ) {
                    String name = names.next();
                    Object answer = answer(name, modules.getJSONObject(name));
                    if (answer != null) {
                        data.put(name, answer);
                    }
                }
                send(exchange, 200, "application/json", new JSONObject().put("errno", 0).put("data", data).toString());
            } else {
                send(exchange, 200, "text/html; charset=utf-8", page(exchange.getRequestURI().getPath()));
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e));
        }
    }

    /** One module's answer, or null for a module this server doesn't serve. */
    public synchronized Object answer(String module, JSONObject params) throws JSONException {
        switch (module) {
            case "resultPageConfig": {
                JSONArray entries = config.getJSONObject(module).optJSONArray(params.optString("result_page_type"));
                return entries == null ? new JSONArray() : entries;
            }
            case "mediaNewsConfig2": {
                JSONObject pages = new JSONObject();
                JSONArray keys = config.getJSONArray(module);
                for (int i = 0; i < keys.length(); i++) {
                    pages.put(keys.getString(i), address() + "/news/" + keys.getString(i));
                }
                return pages;
            }
            case "newUserHongbao":
                return redEnvelope(params.getString("user_id"));
            case "appActive":
                return new JSONObject().put("time", System.currentTimeMillis());
            default:
                return config.opt(module);
        }
    }

    /** The new-user red envelope: once per user, added to the user's coin balance. */
    public JSONObject redEnvelope(String userId) throws JSONException {
        if (balances.containsKey(userId)) {
            return new JSONObject().put("errno", 1).put("msg", "already received");
        }
        JSONObject reward = config.getJSONObject("newUserHongbao");
        long balance = reward.getLong("qianbao_change_amount");
        balances.put(userId, balance);
        return new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("qianbao_balance", balance)
                .put("qianbao_change_amount", reward.getLong("qianbao_change_amount"))
                .put("change_amount_money", reward.getDouble("change_amount_money")));
    }

    /** A plain page; a news page lists a few stories linking to their own pages. */
    public String page(String path) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(path).append("</title></head><body>");
        if (path.matches("/news/[a-z_]+")) {
            for (int i = 1; i <= 3; i++) {
                html.append("<p><a href=\"").append(path).append('/').append(i).append("\">Story ").append(i).append("</a></p>");
            }
        } else {
            html.append("<h1>").append(path).append("</h1>");
        }
        return html.append("</body></html>").toString();
    }

    public static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
