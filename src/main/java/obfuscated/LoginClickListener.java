/*
 * Handles every tap on the login screen, with mode picking the action. Submit trims the account
 * but not the password, so spaces inside a password are kept. If either field is blank it returns
 * silently. In login mode both fields are posted at once; in register mode the confirmation must
 * match first, and then the verification code and account type are added. The loading indicator
 * appears only once a request is really sent. The result goes to LoginResultCallback, whose mode
 * tells a login from a registration.
 */
package obfuscated;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import x.xx.xxx.activity.LoginActivity;

/**
 * Clicks of LoginActivity: 0 the background (hides the keyboard), 1 submit (user/login or
 * user/register, answered by LoginResultCallback 0 or 1), 2 switches between login and register,
 * 3 back.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;
    public final int mode;

    public LoginClickListener(LoginActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        LoginActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.hideKeyboard();
                return;
            case 1: {
                activity.hideKeyboard();
                String account = activity.accountEdit.getText().toString().trim();
                String password = activity.passwordEdit.getText().toString();
                if (!AppUtils.hasText(account) || !AppUtils.hasText(password)) {
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                params.put("account", account);
                params.put("password", password);
                if (activity.loginMode) {
                    activity.showLoading();
                    HttpClient.post("user/login", params, new LoginResultCallback(activity, 0));
                    return;
                }
                // Checked before showLoading, so a mismatch shows the toast without a loading
                // state.
                if (!password.equals(activity.confirmPasswordEdit.getText().toString())) {
                    Toast.makeText(activity, StringRes.password_mismatch, Toast.LENGTH_LONG).show();
                    return;
                }
                params.put("code", activity.verifyCodeEdit.getText().toString().trim());
                params.put("type", String.valueOf(activity.accountType));
                activity.showLoading();
                HttpClient.post("user/register", params, new LoginResultCallback(activity, 1));
                return;
            }
            case 2:
                activity.setLoginMode(!activity.loginMode);
                return;
            // Any mode other than 0 to 2 closes the screen; mode 3 relies on this.
            default:
                activity.finish();
        }
    }
}
