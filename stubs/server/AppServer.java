/*
 * Stand-in for the app's own server, which is not to be had: a small HTTP server on this machine,
 * written from the app's callers (obfuscated.HttpClient and the response callbacks), with its state
 * in memory. It speaks what HttpClient speaks: post sends a JSON body, request a query; the
 * session token comes in the "token" header; every answer is a JSON object with code and msg,
 * objects under "data", lists as pageNum, hasNextPage and rows beside them.
 */
package server;

import android.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import obfuscated.Preconditions;
import x.xx.xxx.application.XApplication;

public final class AppServer {
    static final String ALPHANUMERIC = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    final SecureRandom random = new SecureRandom();
    final HttpServer http;

    /** The app settings that init/key hands out. */
    public final JSONObject settings = new JSONObject();
    /** The newest version's download page and message; no url means the app is current. */
    public String updateUrl;
    public String updateMsg;
    /** Each device's session key source, as init/key gave it. */
    public final Map<String, String> sessionKeys = new ConcurrentHashMap<>();
    /** Device info by device code. */
    public final Map<String, JSONObject> devices = new ConcurrentHashMap<>();
    /** Every path asked for, in order. */
    public final List<String> calls = new CopyOnWriteArrayList<>();

    public AppServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        calls.add(path);
        JSONObject answer;
        try {
            answer = answer(path, params(exchange), exchange.getRequestHeaders().getFirst("token"));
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

    JSONObject answer(String path, JSONObject params, String token) throws Exception {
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
            default:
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
        byte[] wrapped = Preconditions.createCipher(1, XApplication.getCipherSeed(), iv.toString().getBytes())
                .doFinal(keySrc.getBytes(StandardCharsets.UTF_8));
        sessionKeys.put(deviceId, keySrc);
        JSONObject data = new JSONObject(settings.toString());
        data.put("aesKey", Base64.encodeToString(wrapped, Base64.NO_WRAP) + iv);
        return reply(200, "ok").put("data", data);
    }

    static JSONObject reply(int code, String msg) {
        return new JSONObject(Map.of("code", code, "msg", msg));
    }

    /** The JSON body of a post, or the query of a request. */
    static JSONObject params(HttpExchange exchange) throws Exception {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (!body.isEmpty()) {
            return new JSONObject(body);
        }
        JSONObject params = new JSONObject();
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        return params;
    }
}
