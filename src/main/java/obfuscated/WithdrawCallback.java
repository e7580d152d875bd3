/*
 * Handles the reply to a withdraw request made from UsdtActivity. Each reply path hides the
 * loading indicator first. A failure shows a toast. A success logs the JSON, reloads user info
 * through MyProfileFragment.instance, and shows a confirmation dialog whose callback is a
 * ModeDispatcher built with mode 7 and this object. The HeaderListener switch callback does
 * nothing.
 */
package obfuscated;

import android.widget.Toast;

import org.json.JSONObject;

import x.xx.xxx.activity.UsdtActivity;

public final class WithdrawCallback implements HeaderListener, HttpCallback {
    public final UsdtActivity activity;

    public WithdrawCallback(UsdtActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        activity.hideLoading();
        Toast.makeText(activity, StringRes.apply_withdraw_failed, Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onSwitchChanged(boolean checked) {
    }

    @Override
    public final void onResponse(int code, String message, JSONObject json) {
        activity.hideLoading();
        // A 200 reply with no body counts as a failure. The server message is preferred over
        // apply_withdraw_failed when AppUtils.hasText accepts it.
        if (code != 200 || json == null) {
            Logger.log("withdrawRequest failed");
            Toast.makeText(activity, AppUtils.hasText(message) ? message : activity.getString(StringRes.apply_withdraw_failed), Toast.LENGTH_LONG).show();
            return;
        }
        Logger.logFormat("withdrawRequest :%s", json.toString());
        MyProfileFragment.instance.loadUserInfo();
        new ConfirmDialog(activity).showWithCallback(activity.getString(StringRes.apply_withdraw_done), null, false, new ModeDispatcher(7, this));
    }
}
