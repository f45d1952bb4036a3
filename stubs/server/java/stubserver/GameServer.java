// Stand-in for the game's server: the HTTP API (port 9001) and the socket.io game server (port
// 10000) that the app talks to, both on 127.0.0.1 (or the keepjung.server address). Data comes from seed.json on the class path,
// is kept in memory, and what a call changes stays changed until stop(). Payments stay unpaid. Pictures
// (img/...) are one plain placeholder.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

    public static final String HOST = System.getProperty("keepjung.server", "127.0.0.1");
    public static final int HTTP_PORT = 9001;
    public static final int SOCKET_PORT = 10000;

    /** Outcome of every grab: null follows each machine's seed field "win". */
    private static volatile Boolean win;
    private static GameServer running;

    final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    final JsonObject db;
    private final HttpServer http;
    private final GameSocket socket;
    private final Map<String, Route> routes = new HashMap<>();

    interface Route {
        JsonElement answer(Map<String, String> q, String base);
    }

    /** Starts both servers with fresh seed data; returns the running one if already started. */
    public static synchronized GameServer start() {
        if (running == null) {
            try {
                running = new GameServer();
            } catch (Exception e) {
                throw new IllegalStateException("game server stand-in did not start", e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running.socket.stop();
            running = null;
        }
        win = null;
    }

    /** Puts the seed data back and forgets the win/lose setting, without restarting the servers. */
    public static synchronized void reset() throws Exception {
        JsonObject seed = seed();
        synchronized (start().db) {
            for (String key : new ArrayList<>(running.db.keySet())) {
                running.db.remove(key);
            }
            for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
                running.db.add(e.getKey(), e.getValue());
            }
        }
        win = null;
    }

    /** How many socket.io clients are connected now. */
    public static int clients() {
        return start().socket.clients();
    }

    /** How many socket.io connections were made since the server started. */
    public static int connections() {
        return start().socket.connections();
    }

    /** Whether a connected socket.io client has logged in as this user. */
    public static boolean loggedIn(String userid) {
        return start().socket.loggedIn(userid);
    }

    private static JsonObject seed() throws Exception {
        try (InputStream in = GameServer.class.getResourceAsStream("/seed.json")) {
            // The seed's links name 127.0.0.1:9001; they point at wherever this server runs.
            return JsonParser.parseString(read(in).replace("http://127.0.0.1:9001/", "http://" + HOST + ":" + HTTP_PORT + "/"))
                    .getAsJsonObject();
        }
    }

    /** true: every grab wins, false: every grab loses, null (also after stop): each machine's seed "win" decides. */
    public static void setWin(Boolean outcome) {
        win = outcome;
    }

    static boolean wins(JsonObject machine) {
        return win != null ? win : machine.has("win") && machine.get("win").getAsBoolean();
    }

    /** The stored entry of a list whose key has the value: the live object, so what a caller sets stays until reset(). */
    public static JsonObject stored(String list, String key, String value) {
        synchronized (start().db) {
            return running.find(list, key, value);
        }
    }

    private GameServer() throws Exception {
        db = seed();
        Api.register(this, routes);
        http = HttpServer.create(new InetSocketAddress(HOST, HTTP_PORT), 0);
        http.createContext("/", this::handle);
        http.start();
        try {
            socket = new GameSocket(this);
        } catch (RuntimeException e) {
            http.stop(0);
            throw e;
        }
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/", "");
            if (path.startsWith("img/")) {
                // Every picture the seed names is the same plain placeholder.
                try (InputStream in = GameServer.class.getResourceAsStream("/placeholder.png")) {
                    send(ex, 200, "image/png", in.readAllBytes());
                }
                return;
            }
            Map<String, String> q = params(ex.getRequestURI().getRawQuery());
            String body = read(ex.getRequestBody());
            if (body.trim().startsWith("{")) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    q.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            } else {
                q.putAll(params(body));
            }
            Route route = routes.containsKey(path) ? routes.get(path) : routes.get(path.replaceFirst("/$", ""));
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            JsonElement answer;
            synchronized (db) {
                answer = route == null ? null : route.answer(q, base);
            }
            if (answer == null) {
                send(ex, 404, "text/plain", "no such path: " + path);
            } else if (answer.isJsonPrimitive()) {
                send(ex, 200, "text/html; charset=utf-8", answer.getAsString());
            } else {
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e));
            } catch (Exception ignored) {
            }
        }
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws Exception {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> params(String raw) throws Exception {
        Map<String, String> q = new HashMap<>();
        if (raw != null && !raw.isEmpty()) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            }
        }
        return q;
    }

    // ---- data helpers shared by the HTTP and socket sides ----

    JsonArray list(String name) {
        return db.getAsJsonArray(name);
    }

    JsonObject find(String list, String key, String value) {
        JsonArray found = where(list, key, value);
        return found.size() == 0 ? null : found.get(0).getAsJsonObject();
    }

    /** The entries of a list whose key has the value (compared as text); the same objects, not copies. */
    JsonArray where(String list, String key, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list(list)) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(value)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Next id for a list: one more than the largest numeric value of key. */
    int nextId(String list, String key) {
        int max = 0;
        for (JsonElement e : list(list)) {
            max = Math.max(max, e.getAsJsonObject().get(key).getAsInt());
        }
        return max + 1;
    }

    JsonObject user(String account) {
        return account == null ? null : find("users", "account", account);
    }

    JsonObject userById(String userid) {
        return userid == null ? null : find("users", "userid", userid);
    }

    /** A user as the app sees it: the stored fields without the password. */
    JsonObject profile(JsonObject user) {
        JsonObject p = user.deepCopy();
        p.remove("password");
        return p;
    }

    void addInt(JsonObject o, String key, int delta) {
        o.addProperty(key, o.get(key).getAsInt() + delta);
    }

    /** The Nth slice (page from 1) of a list; the whole list when page is absent. */
    JsonArray page(JsonArray all, String page) {
        return page(all, page, db.get("page_size").getAsInt());
    }

    JsonArray page(JsonArray all, String page, int size) {
        if (page == null || page.isEmpty()) {
            return all;
        }
        int from = (Integer.parseInt(page) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** Appends an entry to the user's bill list (coins or score). */
    void bill(String list, JsonObject user, int num, String note) {
        JsonObject b = new JsonObject();
        b.addProperty("user_id", user.get("userid").getAsString());
        b.addProperty("num", num);
        b.addProperty("note", note);
        b.addProperty("name", note);
        b.addProperty("img", "");
        b.addProperty("good_id", "");
        b.addProperty("time", System.currentTimeMillis());
        list(list).add(b);
    }

    static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", 0);
        o.addProperty("errmsg", "ok");
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    static JsonObject err(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("errcode", code);
        o.addProperty("errmsg", msg);
        o.add("data", JsonNull.INSTANCE);
        return o;
    }
}
