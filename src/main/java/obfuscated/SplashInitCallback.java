/*
 * Handles the splash's init reply and also serves as a confirm callback. Anything short of a
 * usable reply is routed through onFailure, which advances hostIndex and retries. onConfirm hands
 * the answer to MultiCallback kind 18.
 */
package obfuscated;

import org.json.JSONObject;

import x.xx.xxx.activity.SplashActivity;

/**
 * The splash's init/key answer: the session key and the app settings are stored and the splash
 * closes; a failure moves on to the next host. As the storage prompt's callback, it asks for
 * storage access.
 */
public final class SplashInitCallback implements HttpCallback, ConfirmCallback {
    public final SplashActivity activity;

    public SplashInitCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        JSONObject data = json == null ? null : json.optJSONObject("data");
        if (code != 200 || data == null) {
            // A null json, a non-200 code and a missing data object all take the retry path with a
            // null exception.
            onFailure(null);
            return;
        }
        SessionConfig.getInstance().setAesKey(data.optString("aesKey"));
        AppConfig config = AppConfig.getInstance();
        config.setAddMediaMoney(data.optInt("addMediaMoney"));
        config.setChatListInterval(data.optInt("chatListInterval"));
        config.setChatMsgInterval(data.optInt("chatMsgInterval"));
        // Missing coordinates default to 0. The optInt fields also default to 0, optBoolean to
        // false and optString to an empty string.
        config.setDefaultLat(data.optDouble("defaultLat", 0));
        config.setDefaultLng(data.optDouble("defaultLng", 0));
        config.setDelPhotoMoney(data.optInt("delPhotoMoney"));
        config.setDelVideoMoney(data.optInt("delVideoMoney"));
        config.setDisable(data.optBoolean("disable"));
        config.setNeedYqCode(data.optBoolean("needYqCode"));
        config.setTodayNews(data.optString("todayNews"));
        config.setUnlockChatB(data.optInt("unlockChatB"));
        config.setUnlockChatC(data.optInt("unlockChatC"));
        // finish comes last, after every setting is stored.
        activity.finish();
    }

    @Override
    public void onFailure(Exception e) {
        // isLoading is reset and hostIndex advanced before tryNextHost, so the next attempt starts
        // from the following host.
        activity.isLoading = false;
        activity.hostIndex++;
        activity.tryNextHost();
    }

    @Override
    public void onConfirm(boolean confirmed) {
        new MultiCallback(18, activity).onConfirm(confirmed);
    }
}
