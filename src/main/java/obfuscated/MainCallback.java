/*
 * One class serves the main screen's address, confirm-dialog and HTTP callbacks, and mode chooses
 * what onConfirm does. Address results always go on to ModeDispatcher, whatever the mode. A
 * version-check response that carries a download url creates a second instance in mode 4 that
 * holds the url and hands it to a confirm dialog. Confirming that dialog opens the url with
 * ACTION_VIEW.
 */
package obfuscated;

import android.content.Intent;
import android.location.Address;
import android.net.Uri;

import org.json.JSONObject;

import x.xx.xxx.activity.MainActivity;

/**
 * The main screen's callbacks: 0 the device's address, 1 the first-use prompt, 2 today's news,
 * 3 the version check, 4 its update prompt.
 */
public final class MainCallback implements AddressCallback, ConfirmCallback, HttpCallback {
    public final MainActivity activity;
    public final int mode;
    /**
     * Set only on the mode-4 instance that onResponse creates.
     */
    public String url;

    public MainCallback(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onAddress(Address address) {
        new ModeDispatcher(0, new LocationReporter(activity)).onAddress(address);
    }

    @Override
    public void onConfirm(boolean confirmed) {
        switch (mode) {
            case 1:
                // Shown once: the prompt is remembered in the cache file.
                SessionConfig.getInstance().setShowFistPrompt(true);
                SessionConfig.getInstance().saveCacheInfo();
                activity.checkVersion();
                return;
            case 2:
                activity.checkVersion();
                return;
            // Reached by mode 4, whose url was set in onResponse.
            default:
                // A newer version: its download page opens.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        // A null response or a missing data object means no update.
        JSONObject data = json == null ? null : json.optJSONObject("data");
        // An update needs status 200 and a non-empty url; otherwise nothing is shown.
        if (code == 200 && data != null && AppUtils.hasText(data.optString("url"))) {
            MainCallback update = new MainCallback(activity, 4);
            update.url = data.optString("url");
            new ConfirmDialog(activity).showWithCallback(data.optString("msg"), null, false, update);
        }
    }

    @Override
    public void onFailure(Exception e) {
        // A failed check is only logged, and no prompt appears.
        Logger.log("check version failed");
    }
}
