/*
 * Only writes to the log. Nothing on screen changes here, so a failed request leaves the like that
 * was already toggled still showing.
 */
package obfuscated;

import org.json.JSONObject;

/**
 * Answer of like/works. The like was already shown when it was sent, so the answer is only
 * logged.
 */
public final class WorksLikeCallback implements HttpCallback {
    public final WorksAdapter adapter;

    public WorksLikeCallback(WorksAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        // Success needs both status 200 and a body; if either is missing, the answer counts as a
        // failure.
        if (code == 200 && json != null) {
            Logger.logFormat("like works:%s", json.toString());
        } else {
            Logger.log("like works failed");
        }
    }

    @Override
    public void onFailure(Exception e) {
        Logger.log("like works failed");
    }
}
