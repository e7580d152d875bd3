/*
 * Stand-in for the app's own server, which is not to be had: a small HTTP server on this machine,
 * written from the app's callers (obfuscated.HttpClient and the response callbacks), with its state
 * in memory. It speaks what HttpClient speaks: post sends a JSON body, request a query, upload a
 * multipart form; the session token comes in the "token" header (or the form's token field); every
 * answer is a JSON object with code and msg, objects under "data", lists as pageNum, hasNextPage and
 * rows beside them. Uploaded media are kept as the app reads them back from <host>/x/<fileName>:
 * a Base64 IV header and AES ciphertext made with the app's own cipher routines. Each area of the
 * protocol is an Api; this class holds the shared state and the plumbing.
 */
package server;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Cipher;

import obfuscated.AppUtils;
import x.xx.xxx.application.XApplication;

public final class AppServer {
    static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    /** One area of the protocol: answers the paths it knows, null for the others. */
    public interface Api {
        JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception;
    }

    final SecureRandom random = new SecureRandom();
    final HttpServer http;
    final AtomicInteger ids = new AtomicInteger(1000);
    final List<Api> apis = new ArrayList<>();
    AlbumApi album;
    ProfileApi profile;

    /** The app settings that init/key hands out. */
    public final JSONObject settings = new JSONObject();
    /** The newest version's download page and message; no url means the app is current. */
    public String updateUrl;
    public String updateMsg;
    /** Each device's session key source, as init/key gave it. */
    public final Map<String, String> sessionKeys = new ConcurrentHashMap<>();
    /** Device info by device code. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** Every path asked for, in order, and the params of each. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    public final List<JSONObject> callParams = new CopyOnWriteArrayList<>();
    /** Users by uid, with their password and the UserInfo keys. */
    public final Map<String, JSONObject> users = new ConcurrentHashMap<>();
    /** Session tokens and the uid each stands for. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Stored media by file name, encrypted as the app reads them. */
    public final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /** Works by id, newest last, with the WorkItem keys and the author's uid. */
    public final Map<String, JSONObject> works = new java.util.LinkedHashMap<>();
    /** "a>b" pairs: a follows b, a unlocked b's contacts, a likes work b, a unlocked work b. */
    public final java.util.Set<String> follows = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> unlocks = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> likes = ConcurrentHashMap.newKeySet();
    public final java.util.Set<String> workUnlocks = ConcurrentHashMap.newKeySet();

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        add(profile = new ProfileApi(this));
        add(new WorksApi(this));
        add(album = new AlbumApi(this));
        add(new SocialApi(this));
        add(new WalletApi(this));
        add(new PlaceApi(this));
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public void add(Api api) {
        apis.add(api);
    }

    public String newId() {
        return String.valueOf(ids.incrementAndGet());
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        if (path.startsWith("x/")) {
            serveFile(exchange, path.substring(2));
            return;
        }
        JSONObject answer;
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            JSONObject params = type != null && type.startsWith("multipart/form-data")
                    ? multipart(body, type) : params(body, exchange.getRequestURI().getRawQuery());
            calls.add(path);
            callParams.add(params);
            String token = exchange.getRequestHeaders().getFirst("token");
            if (token == null) {
                token = params.optString("token", null);
            }
            answer = answer(path, params, token == null ? null : user(tokens.get(token)));
        } catch (Exception e) {
            answer = reply(500, String.valueOf(e.getMessage()));
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Whether a stored file is sent from the requested byte on, and with its length (else chunked). */
    public boolean ranges = true;
    public boolean lengths = true;

    /** A stored file, whole or from the requested byte on (Range: bytes=N-). */
    void serveFile(HttpExchange exchange, String name) throws IOException {
        byte[] data = files.get(name);
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        int from = 0;
        if (ranges && range != null && range.startsWith("bytes=")) {
            from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, lengths ? data.length - from : 0);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data, from, data.length - from);
        }
    }

    JSONObject answer(String path, JSONObject params, JSONObject me) throws Exception {
        switch (path) {
            case "init/key":
                return initKey(params.getString("deviceId"));
            case "init/check_version": {
                JSONObject data = new JSONObject();
                if (updateUrl != null) {
                    data.put("url", updateUrl).put("msg", updateMsg);
                }
                return reply(200, "ok").put("data", data);
            }
            case "device/update":
                devices.put(params.getString("deviceCode"), params);
                return reply(200, "ok");
            case "file/upload": {
                if (me == null) {
                    return reply(401, "not logged in");
                }
                // A video's cover is kept as <video's stored name>.jpg, where the work's imageUrl points.
                String name = params.has("video") ? params.getString("video").replaceAll("\\.[^./]*$", "") + ".jpg"
                        : newId() + "_" + params.getString("fileName");
                putFile(name, Base64.decode(params.getString("file"), Base64.NO_WRAP));
                if ("2".equals(params.optString("type")) && !album.albumUploaded(params, me, name)) {
                    files.remove(name);
                    return reply(402, "not enough balance");
                }
                return reply(200, "ok").put("fileName", name);
            }
            default:
                for (Api api : apis) {
                    JSONObject answer = api.answer(path, params, me);
                    if (answer != null) {
                        return answer;
                    }
                }
                return reply(404, "no such path: " + path);
        }
    }

    /**
     * A new session key for the device, wrapped as XApplication.getCipherKey unwraps it: the Base64
     * text of the key source encrypted under the app's seed, then the 16 IV characters.
     */
    JSONObject initKey(String deviceId) throws Exception {
        byte[] source = new byte[32];
        random.nextBytes(source);
        String keySrc = Base64.encodeToString(source, Base64.NO_WRAP);
        StringBuilder iv = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            iv.append(ALPHANUMERIC.charAt(random.nextInt(ALPHANUMERIC.length())));
        }
        byte[] wrapped = AppUtils.createCipher(Cipher.ENCRYPT_MODE, XApplication.getCipherSeed(), iv.toString().getBytes())
                .doFinal(keySrc.getBytes(StandardCharsets.UTF_8));
        sessionKeys.put(deviceId, keySrc);
        JSONObject data = new JSONObject(settings.toString());
        data.put("aesKey", Base64.encodeToString(wrapped, Base64.NO_WRAP) + iv);
        return reply(200, "ok").put("data", data);
    }

    /**
     * Keeps a file as the app reads media back: 24 characters of Base64 IV, then the content
     * encrypted under the app's seed. Returns its URL.
     */
    public String putFile(String name, byte[] plain) throws Exception {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        byte[] header = Base64.encode(iv, Base64.NO_WRAP);
        byte[] encrypted = AppUtils.createCipher(Cipher.ENCRYPT_MODE, XApplication.getCipherSeed(), iv).doFinal(plain);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        out.write(encrypted);
        files.put(name, out.toByteArray());
        return url() + "/x/" + name;
    }

    /** A registered user; the account's password is kept beside the UserInfo keys. */
    public JSONObject addUser(String account, String password, int role) throws Exception {
        JSONObject user = new JSONObject();
        user.put("uid", newId()).put("account", account).put("password", password).put("name", account)
                .put("role", role).put("balance", 0.0);
        users.put(user.getString("uid"), user);
        return user;
    }

    /** A new session for the user: its token, which the answers carry as accessToken. */
    public String login(JSONObject user) throws Exception {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, user.getString("uid"));
        user.put("accessToken", token);
        return token;
    }

    public JSONObject user(String uid) {
        return uid == null ? null : users.get(uid);
    }

    /** The user as the app reads one: every key but the password. */
    public static JSONObject view(JSONObject user) throws Exception {
        JSONObject view = new JSONObject(user.toString());
        view.remove("password");
        return view;
    }

    public static JSONObject reply(int code, String msg) {
        return new JSONObject(Map.of("code", code, "msg", msg));
    }

    /** One page of a list: pageNum and pageSize from the params (1 and 50 when absent). */
    public static JSONObject page(List<JSONObject> all, JSONObject params) throws Exception {
        int pageNum = Math.max(1, params.optInt("pageNum", 1));
        int pageSize = Math.max(1, params.optInt("pageSize", 50));
        JSONArray rows = new JSONArray();
        int from = (pageNum - 1) * pageSize;
        for (int i = from; i < all.size() && i < from + pageSize; i++) {
            rows.put(all.get(i));
        }
        return reply(200, "ok").put("pageNum", pageNum).put("hasNextPage", from + pageSize < all.size()).put("rows", rows);
    }

    /** The JSON body of a post, or the query of a request. */
    static JSONObject params(byte[] body, String query) throws Exception {
        if (body.length > 0) {
            return new JSONObject(new String(body, StandardCharsets.UTF_8));
        }
        JSONObject params = new JSONObject();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }

    /** A multipart form: text fields as they are, a file part as Base64 under its field name. */
    static JSONObject multipart(byte[] body, String type) throws Exception {
        byte[] boundary = ("--" + type.substring(type.indexOf("boundary=") + 9)).getBytes(StandardCharsets.ISO_8859_1);
        JSONObject params = new JSONObject();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String marker = new String(boundary, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote(marker))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String value = part.substring(split + 4, part.length() - 2);
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=\"")) {
                params.put("fileName", headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                params.put(name, Base64.encodeToString(bytes, Base64.NO_WRAP));
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /** Trade records, oldest first: the TradeRecordCallback row keys and the uid whose record it is. */
    public final List<JSONObject> trades = new CopyOnWriteArrayList<>();
    /** The wallet area; its settle call stands for the USDT payment, which happens outside the app. */
    public WalletApi wallet;

    /**
     * Adds money to the user's balance (a negative amount takes it) and keeps the trade record: type
     * 1 recharge, 2 withdrawal, 3 a payment (donation, unlock, fee), 4 money received; reason and
     * nName as the row shows them; usdt for the USDT moves, else null. A payment larger than the
     * balance changes nothing and gives null; else the new row (status 1 done).
     */
    public synchronized JSONObject trade(JSONObject user, double money, int type, String reason, String name, String usdt) throws Exception {
        double balance = user.optDouble("balance", 0);
        if (money < 0 && balance + money < 0) {
            return null;
        }
        user.put("balance", balance + money);
        JSONObject row = new JSONObject().put("rid", newId()).put("uid", user.getString("uid")).put("type", type)
                .put("reason", reason).put("nName", name).put("money", money).put("status", 1).put("usdt", usdt == null ? "" : usdt)
                .put("createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
        trades.add(row);
        return row;
    }

    /** System messages, oldest first: uid (whose), title, content, createTime, read; SocialApi.tell adds one. */
    public final List<JSONObject> systemMessages = new CopyOnWriteArrayList<>();
    /** The social area: chat messages, business comments, reports. */
    public SocialApi social;

    /** Comments on works by work id, newest first, with the CommentData keys. */
    public final Map<String, List<JSONObject>> workComments = new ConcurrentHashMap<>();
}
