/*
 * Both a reply and a failure end in one log line tagged with kind, and nothing else happens.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * For reports whose answer is only logged: 0 location, 1 work address, 2 device info.
 */
public final class ResponseCallback implements HttpCallback {
    public final int kind;

    public ResponseCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        Logger.logFormat("report %d: %d %s", kind, code, message);
    }

    @Override
    public void onFailure(Exception e) {
        // A null exception is logged as null instead of throwing.
        Logger.logFormat("report %d failed: %s", kind, e == null ? null : e.getMessage());
    }
}
