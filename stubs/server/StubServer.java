package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.net.config.ServerConfig;

/**
 * Stand-in for the app's own servers (config, user and coin-task servers, and the pages the app
 * opens in its web views), which can't be had here. It listens on a free loopback port and sets the
 * system property "app.server" (ServerConfig.SERVER_PROPERTY), so every request of the app's network
 * layer comes here. Config modules come from config.json beside this file; the user calls keep their
 * state in memory: each user (the user_id the coin and game calls send, the device id) has one
 * account, which the coin-task calls, the new-user red envelope, the game tokens and the membership
 * (none until a test makes the user a member) share.
 *
 * A POST carries {"modules": {name: params}} and gets {"errno": 0, "data": {name: answer}}, with
 * no answer for a module this server doesn't know. A GET gets a page, the update, a must-have app's
 * package file, placeholder.png for any image (".png") its data names, or 404 for a path it doesn't
 * serve.
 */
public final class StubServer implements HttpHandler {

    /** The paths of the pages the app opens in its web views; other unknown paths answer 404. */
    public static final String PAGES = "/|/(news|h5|task|intf|vip)/.*|.*\\.html";

    /** Coin records per page of "billList". */
    public static final int BILL_PAGE = 20;

    public final HttpServer http;
    public final JSONObject config;
    /** The coin account of each user. */
    public final Map<String, Account> accounts = new HashMap<>();
    /** The app version on offer to the update check, and its package; none newer than the app at first. */
    public int versionCode = 2;
    public byte[] apk = new byte[0];

    private StubServer(HttpServer http, JSONObject config) {
        this.http = http;
        this.config = config;
    }

    /** Starts a server on a free loopback port and points the app at it. */
    public static StubServer start() throws IOException, JSONException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        String text = new Scanner(StubServer.class.getResourceAsStream("config.json"), "UTF-8").useDelimiter("\\A").next();
        StubServer server = new StubServer(http, new JSONObject(text));
        http.createContext("/", server);
        http.start();
        System.setProperty(ServerConfig.SERVER_PROPERTY, server.address());
        return server;
    }

    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        System.clearProperty(ServerConfig.SERVER_PROPERTY);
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
            } else if (exchange.getRequestURI().getPath().endsWith("new_ver_update_config.php")) {
                send(exchange, 200, "application/json", release().toString());
            } else if (exchange.getRequestURI().getPath().equals("/api/ads/getThirdShareAppids")) {
                send(exchange, 200, "application/json", new JSONObject().put("code", 0).put("data", config.getJSONArray("thirdShareAppids")).toString());
            } else if (exchange.getRequestURI().getPath().equals("/download/update.apk")) {
                send(exchange, 200, "application/vnd.android.package-archive", apk);
            } else if (exchange.getRequestURI().getPath().endsWith(".png")) {
                send(exchange, 200, "image/png", StubServer.class.getResourceAsStream("placeholder.png").readAllBytes());
            } else if (offers(exchange.getRequestURI().getPath())) {
                send(exchange, 200, "application/vnd.android.package-archive", exchange.getRequestURI().getPath());
            } else if (exchange.getRequestURI().getPath().matches(PAGES)) {
                send(exchange, 200, "text/html; charset=utf-8", page(exchange.getRequestURI().getPath()));
            } else {
                send(exchange, 404, "text/plain", "not found");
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
                return redEnvelope(account(params));
            case "taskList":
                return taskList(account(params));
            case "taskAction":
                return taskAction(account(params), params.getString("action"));
            case "billList":
                return bills(account(params), params.getInt("page"));
            case "tijiaoYaoqingma":
                return invite(account(params), params.getString("code"));
            case "remoteConfig":
                return new JSONObject().put("battery_capacity", config.getJSONObject(module).optInt(params.optString("model")));
            case "privacyConsent":
                return new JSONObject().put("self_channel", config.getJSONObject(module).optBoolean(params.optString("channel")));
            case "appActive":
                return new JSONObject().put("time", System.currentTimeMillis());
            case "cmGameToken":
                return gameToken(account(params), params.getString("game_id"));
            case "cmMemberInfo": {
                boolean member = account(params).member;
                JSONObject info = new JSONObject(config.getJSONObject(module).toString()).put("is_vip", member);
                return member ? info : info.put("base", null);
            }
            case "appConfig": {
                JSONObject app = new JSONObject(config.getJSONObject(module).toString());
                JSONObject wall = app.getJSONObject("task_wall");
                wall.put("cpah5_url", address() + wall.getString("cpah5_url"));
                return app;
            }
            default:
                return config.opt(module);
        }
    }

    /** The new-user red envelope: once per user, added to the user's coins. */
    public JSONObject redEnvelope(Account user) throws JSONException {
        if (user.redEnvelope) {
            return fail("already received");
        }
        user.redEnvelope = true;
        JSONObject reward = config.getJSONObject("newUserHongbao");
        long amount = reward.getLong("qianbao_change_amount");
        user.add(amount, "新人红包");
        return new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("qianbao_balance", user.coins)
                .put("qianbao_change_amount", amount)
                .put("change_amount_money", reward.getDouble("change_amount_money")));
    }

    /** The account of the call's user_id, made on first use; its daily counts start afresh each day. */
    public Account account(JSONObject params) throws JSONException {
        String id = params.getString("user_id");
        Account user = accounts.get(id);
        if (user == null) {
            user = new Account(String.format("%06X", id.hashCode() & 0xFFFFFF));
            accounts.put(id, user);
        }
        String today = LocalDate.now().toString();
        if (!today.equals(user.day)) {
            user.day = today;
            user.doneToday.clear();
            user.doubled = false;
        }
        return user;
    }

    /** The user's token for the game, issued on the first call and the same afterwards. */
    public JSONObject gameToken(Account user, String game) throws JSONException {
        String token = user.gameTokens.computeIfAbsent(game, g -> UUID.randomUUID().toString());
        return new JSONObject().put("code", 0).put("msg", "").put("data", new JSONObject()
                .put(game, new JSONObject().put("game_token", token).put("expire_time", 4102444800L)));
    }

    /** Makes the user a member, as a purchase would; only a test calls this. */
    public synchronized void makeMember(String userId) throws JSONException {
        account(new JSONObject().put("user_id", userId)).member = true;
    }

    /**
     * The user's task list: the rows of config "taskList" with the user's counts and cooldowns,
     * the sign-in state, the exchange config, the balance and the user's invite code.
     */
    public JSONObject taskList(Account user) throws JSONException {
        JSONObject list = config.getJSONObject("taskList");
        JSONArray rows = list.getJSONArray("tasks");
        JSONArray tasks = new JSONArray();
        for (int i = 0; i < rows.length(); i++) {
            if (!(user.invited && "shuruyaoqingma".equals(rows.getJSONObject(i).optString("action")))) {
                tasks.put(withState(user, rows.getJSONObject(i)));
            }
        }
        boolean signed = user.day.equals(user.signDay);
        boolean streak = signed || LocalDate.now().minusDays(1).toString().equals(user.signDay);
        return new JSONObject().put("coins", user.coins).put("invite_code", user.code).put("tasks", tasks)
                .put("exchange", list.getJSONObject("exchange"))
                .put("sign_in", new JSONObject().put("qd_days", streak ? user.signDays : 0)
                        .put("toady_sign_in", signed).put("today_double", user.doubled)
                        .put("qd_config", list.getJSONArray("signIn")));
    }

    /** A copy of a task row (and of a group's rows) with the user's count today and cooldown left. */
    public JSONObject withState(Account user, JSONObject row) throws JSONException {
        JSONObject task = new JSONObject(row.toString());
        if (task.has("action")) {
            task.put("day_done_times", user.doneToday.getOrDefault(task.getString("action"), 0));
            task.put("shengyuLengqueShijian", cooldown(user, task));
        }
        if (task.optString("targetUrl").startsWith("/")) {
            task.put("targetUrl", address() + task.getString("targetUrl"));
        }
        JSONArray children = task.optJSONArray("tasks");
        for (int i = 0; children != null && i < children.length(); i++) {
            children.put(i, withState(user, children.getJSONObject(i)));
        }
        return task;
    }

    /** Seconds until the user may do the task again. */
    public static long cooldown(Account user, JSONObject task) {
        long last = user.lastDone.getOrDefault(task.optString("action"), 0L);
        return Math.max(0, (last + task.optLong("shijianJiange", 0) * 1000 - System.currentTimeMillis() + 999) / 1000);
    }

    /**
     * The user did a task: "sign_in" signs in for today (the reward grows with the streak),
     * "sign_in_double" pays today's sign-in reward once more, any other action of config
     * "taskList" pays its jiangliLubi within its daily limit and cooldown.
     */
    public JSONObject taskAction(Account user, String action) throws JSONException {
        JSONArray signIn = config.getJSONObject("taskList").getJSONArray("signIn");
        if ("sign_in".equals(action)) {
            if (user.day.equals(user.signDay)) {
                return fail("今天已经签到过了");
            }
            boolean streak = LocalDate.now().minusDays(1).toString().equals(user.signDay);
            user.signDays = streak ? user.signDays + 1 : 1;
            user.signDay = user.day;
            return user.add(signIn.getLong((user.signDays - 1) % signIn.length()), "每日签到");
        }
        if ("sign_in_double".equals(action)) {
            if (!user.day.equals(user.signDay) || user.doubled) {
                return fail(user.doubled ? "今天的签到奖励已经翻倍" : "今天还没有签到");
            }
            user.doubled = true;
            return user.add(signIn.getLong((user.signDays - 1) % signIn.length()), "签到翻倍");
        }
        JSONObject task = findTask(config.getJSONObject("taskList").getJSONArray("tasks"), action);
        if (task == null) {
            return fail("没有这个任务");
        }
        int done = user.doneToday.getOrDefault(action, 0);
        if (done >= task.optInt("day_max_times")) {
            return fail("今天的次数已用完");
        }
        if (cooldown(user, task) > 0) {
            return fail("任务冷却中，请稍后再来");
        }
        user.doneToday.put(action, done + 1);
        user.lastDone.put(action, System.currentTimeMillis());
        return user.add(task.getLong("jiangliLubi"), task.getString("name"));
    }

    /** The task row of this action, also inside groups, or null. */
    public static JSONObject findTask(JSONArray rows, String action) throws JSONException {
        for (int i = 0; rows != null && i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            JSONObject found = action.equals(row.optString("action")) ? row : findTask(row.optJSONArray("tasks"), action);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** One page of the user's coin records, newest first. */
    public JSONObject bills(Account user, int page) throws JSONException {
        int from = Math.min(page * BILL_PAGE, user.bills.size());
        int to = Math.min(from + BILL_PAGE, user.bills.size());
        return new JSONObject().put("records", new JSONArray(user.bills.subList(from, to))).put("has_more", to < user.bills.size());
    }

    /**
     * A friend's invite code: taken once per user, refused when unknown or the user's own; both
     * the user and the friend get the reward of the "shuruyaoqingma" task.
     */
    public JSONObject invite(Account user, String code) throws JSONException {
        Account friend = null;
        for (Account other : accounts.values()) {
            if (other.code.equalsIgnoreCase(code)) {
                friend = other;
            }
        }
        if (user.invited || friend == null || friend == user) {
            return fail(user.invited ? "已经填写过邀请码" : friend == null ? "邀请码不存在" : "不能填写自己的邀请码");
        }
        user.invited = true;
        long reward = findTask(config.getJSONObject("taskList").getJSONArray("tasks"), "shuruyaoqingma").getLong("jiangliLubi");
        friend.add(reward, "邀请好友");
        return user.add(reward, "填写邀请码");
    }

    public static JSONObject fail(String message) throws JSONException {
        return new JSONObject().put("errno", 1).put("msg", message);
    }

    /** One user's coins: the balance, its change records, today's task counts, sign-in and invite state. */
    public static final class Account {
        public final String code;
        public long coins;
        public final List<JSONObject> bills = new ArrayList<>();
        public String day = "";
        public final Map<String, Integer> doneToday = new HashMap<>();
        public final Map<String, Long> lastDone = new HashMap<>();
        public int signDays;
        public String signDay = "";
        public boolean doubled;
        public boolean redEnvelope;
        public boolean invited;
        public boolean member;
        public final Map<String, String> gameTokens = new HashMap<>();

        public Account(String code) {
            this.code = code;
        }

        /** Adds coins with a record; returns the coin answer. */
        public JSONObject add(long amount, String desc) throws JSONException {
            coins += amount;
            bills.add(0, new JSONObject().put("lubi_change_amount", amount).put("desc", desc)
                    .put("date", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))));
            return new JSONObject().put("errno", 0).put("lubi", amount).put("coins", coins).put("msg", "获得" + amount + "金币");
        }
    }

    /**
     * A plain page; a news page lists a few stories linking to their own pages, and an H5 task page
     * (/h5/...) tells the task screen it was read (lds.funcDone) after 3 s.
     */
    public String page(String path) {
        StringBuilder html = new StringBuilder("<html><head><title>").append(path).append("</title></head><body>");
        if (path.matches("/news/[a-z_]+")) {
            for (int i = 1; i <= 3; i++) {
                html.append("<p><a href=\"").append(path).append('/').append(i).append("\">Story ").append(i).append("</a></p>");
            }
        } else {
            html.append("<h1>").append(path).append("</h1>");
        }
        if (path.startsWith("/h5/")) {
            html.append("<script>setTimeout(function () { if (window.lds) lds.funcDone(); }, 3000);</script>");
        }
        return html.append("</body></html>").toString();
    }

    /** Whether a must-have app of the config downloads from this path; it gets a small placeholder file. */
    public boolean offers(String path) throws JSONException {
        JSONArray apps = config.getJSONObject("necessaryApps").getJSONArray("apps");
        for (int i = 0; i < apps.length(); i++) {
            if (java.net.URI.create(apps.getJSONObject(i).getString("apkUrl")).getPath().equals(path)) {
                return true;
            }
        }
        return false;
    }

    /** Offers a new version of the app: its version code and its package file. */
    public synchronized void offerUpdate(int versionCode, byte[] apk) {
        this.versionCode = versionCode;
        this.apk = apk;
    }

    /** The version on offer, as the update check reads it. */
    public synchronized JSONObject release() throws JSONException {
        StringBuilder md5 = new StringBuilder();
        try {
            for (byte b : MessageDigest.getInstance("MD5").digest(apk)) {
                md5.append(String.format("%02x", b));
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return new JSONObject().put("version_code", versionCode).put("apk_url", "/download/update.apk").put("md5", md5);
    }

    public static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    public static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
