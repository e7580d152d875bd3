/*
 * Callback contract for a server call: onResponse gets the parsed answer, and onFailure gets the
 * error.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * Receives the answer of an HttpClient call on the main thread: the body's code and msg, and the
 * whole parsed body.
 */
public interface HttpCallback {

    void onResponse(int code, String message, JSONObject json);

    void onFailure(Exception e);
}
