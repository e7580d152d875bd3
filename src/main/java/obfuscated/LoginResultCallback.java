package obfuscated;

import android.content.Intent;
import android.widget.Toast;

import okhttp3.MediaType;

import org.json.JSONObject;

import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.LoginActivity;

/**
 * Handles login results when mode is 0 and register results for any other mode; every path hides
 * the loading indicator before showing a toast or passing data on.
 */
public final class LoginResultCallback implements PageListener, ConfirmCallback2 {
    public final int mode;
    public final LoginActivity activity;

    public LoginResultCallback(LoginActivity loginActivity, int mode) {
        this.mode = mode;
        this.activity = loginActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        int mode = this.mode;
        BaseActivity baseActivity = this.activity;
        // Both modes fail the same way: hide loading, then show the network-check message as a
        // long toast.
        switch (mode) {
            case 0:
                baseActivity.hideLoading();
                Toast.makeText(baseActivity, StringRes.check_network, 1).show();
                return;
            default:
                baseActivity.hideLoading();
                Toast.makeText(baseActivity, StringRes.check_network, Toast.LENGTH_LONG).show();
                return;
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject json) {
        int mode = this.mode;
        LoginActivity loginActivity = this.activity;
        switch (mode) {
            case 0:
                loginActivity.hideLoading();
                MediaType mediaType = HttpClient.JSON;
                // Success needs both HTTP 200 and a parsed body; optJSONObject gives null when
                // "data" is missing, so handleLoginResult can receive null.
                if (code == 200 && json != null) {
                    Logger.log("login success");
                    LoginActivity.handleLoginResult(loginActivity, json.optJSONObject("data"));
                }
                else {
                    Logger.log("login failed");
                    // A non-blank server message is shown as is; otherwise the generic
                    // login-failure string is used.
                    Toast.makeText(loginActivity, Preconditions.hasText(message) ? message : loginActivity.getString(StringRes.login_failed), 1).show();
                }
                return;
            default:
                loginActivity.hideLoading();
                MediaType mediaType2 = HttpClient.JSON;
                if (code == 200 && json != null) {
                    Logger.log("register success");
                    LoginActivity.handleLoginResult(loginActivity, json.optJSONObject("data"));
                }
                else {
                    Logger.log("register failed");
                    Toast.makeText(loginActivity, Preconditions.hasText(message) ? message : loginActivity.getString(StringRes.register_failed), 1).show();
                }
                return;
        }
    }

    @Override
    public final void onConfirm(boolean selected) {
        LoginActivity loginActivity = this.activity;
        loginActivity.finish();
        loginActivity.startActivity(new Intent(loginActivity, EditProfileActivity.class));
    }
}
