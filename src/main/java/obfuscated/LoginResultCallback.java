/*
 * Handles the server reply to a login request (mode 0) or a register request (any other mode) for
 * LoginActivity. Every reply path first hides the loading indicator. Success passes the response's
 * data object to LoginActivity.handleLoginResult; failure shows a toast. As a ConfirmCallback, it
 * also closes the login screen and opens EditProfileActivity.
 */
package obfuscated;

import android.content.Intent;
import android.widget.Toast;

import org.json.JSONObject;

import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.LoginActivity;

public final class LoginResultCallback implements HttpCallback, ConfirmCallback {
    public final int mode;
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception e) {
        // Both modes treat a transport failure the same way, with the check_network message.
        switch (mode) {
            case 0:
                activity.hideLoading();
                Toast.makeText(activity, StringRes.check_network, Toast.LENGTH_LONG).show();
                return;
            default:
                activity.hideLoading();
                Toast.makeText(activity, StringRes.check_network, Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject json) {
        switch (mode) {
            case 0:
                activity.hideLoading();
                // Success needs both code 200 and a body, so a 200 reply with a null body is
                // treated as a failure. optJSONObject yields null when data is missing or is not
                // an object.
                if (code == 200 && json != null) {
                    Logger.log("login success");
                    LoginActivity.handleLoginResult(activity, json.optJSONObject("data"));
                }
                else {
                    Logger.log("login failed");
                    // The server's message is preferred when AppUtils.hasText accepts it;
                    // otherwise the login_failed string is shown.
                    Toast.makeText(activity, AppUtils.hasText(message) ? message : activity.getString(StringRes.login_failed), Toast.LENGTH_LONG).show();
                }
                return;
            default:
                activity.hideLoading();
                if (code == 200 && json != null) {
                    Logger.log("register success");
                    LoginActivity.handleLoginResult(activity, json.optJSONObject("data"));
                }
                else {
                    Logger.log("register failed");
                    // Same fallback rule as the login branch, using the register_failed string.
                    Toast.makeText(activity, AppUtils.hasText(message) ? message : activity.getString(StringRes.register_failed), Toast.LENGTH_LONG).show();
                }
                return;
        }
    }

    @Override
    public final void onConfirm(boolean selected) {
        // selected is ignored, so either choice finishes this activity and opens the profile
        // editor.
        activity.finish();
        activity.startActivity(new Intent(activity, EditProfileActivity.class));
    }
}
