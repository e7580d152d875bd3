/*
 * Sends the app's HTTP calls through one shared OkHttpClient. post, request and upload each build
 * a request and end in send, which adds the token header and enqueues the call. OkHttp answers on
 * its own threads, so every outcome is posted to the main looper before the listener sees it. A
 * transport error, an unreadable body or a body that is not a JSON object all end in onFailure;
 * any parsed object ends in onResponse, whatever its code.
 */
package obfuscated;

import java.io.File;
import okhttp3.MultipartBody;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import x.xx.xxx.application.XApplication;

/**
 * The app's server client. Paths are relative to XApplication.rootHost; post sends the params as
 * a JSON body, request as a query. The session token goes in the "token" header. Every body is a
 * JSON object with code and msg; the listener gets them and the whole body on the main thread.
 */
public abstract class HttpClient {
    public static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    public static final OkHttpClient client = new OkHttpClient();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(String path, Map params, HttpCallback listener) {
        // A null params map sends "{}".
        JSONObject body = params == null ? new JSONObject() : new JSONObject(params);
        send(new Request.Builder().url(url(path)).post(RequestBody.create(body.toString(), JSON)), listener);
    }

    public static void request(String path, Map params, HttpCallback listener) {
        HttpUrl.Builder url = url(path).newBuilder();
        if (params != null) {
            for (Object key : params.keySet()) {
                // Keys and values go through String.valueOf, so a null value is sent as the text
                // "null".
                url.addQueryParameter(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        send(new Request.Builder().url(url.build()).get(), listener);
    }

    public static HttpUrl url(String path) {
        // The URL is rootHost, then "/", then path. HttpUrl.get throws IllegalArgumentException
        // for a malformed result, and it does so on the caller's thread.
        return HttpUrl.get(XApplication.instance.rootHost + "/" + path);
    }

    public static void send(Request.Builder builder, HttpCallback listener) {
        String token = SessionConfig.getInstance().token;
        // No token header is added when AppUtils.hasText rejects the token.
        if (AppUtils.hasText(token)) {
            builder.header("token", token);
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> listener.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // The response is closed on every path, including when string() or the JSON parse
                // throws.
                try (Response r = response) {
                    JSONObject json = new JSONObject(r.body().string());
                    // optInt and optString give 0 and "" when code or msg is missing; the HTTP
                    // status itself is never checked here.
                    handler.post(() -> listener.onResponse(json.optInt("code"), json.optString("msg"), json));
                } catch (Exception e) {
                    handler.post(() -> listener.onFailure(e));
                }
            }
        });
    }

    /**
     * Sends one file as a multipart POST to "file/upload": each param as a form field, the file
     * as the "file" part. The answer carries the stored name at the top level as fileName.
     */
    public static void upload(Map params, File file, HttpCallback listener) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Object key : params.keySet()) {
                body.addFormDataPart(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        // The file part is added after all named fields and carries the file's own name and a
        // generic binary type.
        body.addFormDataPart("file", file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
        send(new Request.Builder().url(url("file/upload")).post(body.build()), listener);
    }
}
