/*
 * Serves both login and registration on one screen, with setLoginMode switching the visible fields
 * and labels. Listeners built from the activity and a mode number go on the root layout, submit
 * button, mode text and back button, and a ClickHandler goes on the account-type row.
 * handleLoginResult builds a UserInfo from the server's JSON, makes it the application's user,
 * stores and saves its access token, refreshes the profile fragment and uploads device info. It
 * then closes the screen, unless the user is a business account that is not verified, which gets a
 * confirm dialog instead.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import obfuscated.SessionConfig;
import obfuscated.BaseActivity;
import obfuscated.ClickHandler;
import obfuscated.ConfirmDialog;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.LoginClickListener;
import obfuscated.LoginResultCallback;
import obfuscated.Logger;
import obfuscated.MyProfileFragment;
import obfuscated.StringRes;
import obfuscated.UserInfo;

import org.json.JSONObject;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.EditItemView;

public class LoginActivity extends BaseActivity {

    public EditText accountEdit;
    public EditText confirmPasswordEdit;

    public int accountType;

    public EditText passwordEdit;
    public EditText verifyCodeEdit;

    /**
     * True while the screen is in login mode, false in registration mode.
     */
    public boolean loginMode;
    public Button submitBtn;

    /**
     * The user is set on the application before the token is saved and before the profile fragment
     * refreshes, so both see the new user. MyProfileFragment.instance must already exist when this
     * runs.
     */
    public static void handleLoginResult(LoginActivity activity, JSONObject jsonResult) {
        UserInfo userInfoEntity = UserInfo.fromJson(jsonResult);
        XApplication.instance.setUserEntity(userInfoEntity);

        SessionConfig.getInstance().setToken(userInfoEntity.accessToken);
        SessionConfig.getInstance().saveCacheInfo();

        Logger.logFormat("login token received", new Object[0]);

        MyProfileFragment.instance.refresh();

        XApplication.instance.uploadDeviceInfo();

        // In this branch the activity is not finished here; what follows is left to the
        // LoginResultCallback in mode 2.
        if (userInfoEntity.isBusiness() && !userInfoEntity.isVerified()) {
            new ConfirmDialog(activity).showWithCallback(
                    activity.getString(StringRes.complete_profile),
                    activity.getString(StringRes.ok),
                    false,
                    new LoginResultCallback(activity, 2));
            return;
        }
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_login);
        findViewById(IdRes.rootLayout).setOnClickListener(new LoginClickListener(this, 0));

        accountEdit = findViewById(IdRes.accountEdit);
        passwordEdit = findViewById(IdRes.pwd1Edit);
        confirmPasswordEdit = findViewById(IdRes.pwd2Edit);
        verifyCodeEdit = findViewById(IdRes.codeEdit);

        submitBtn = findViewById(IdRes.submitBtn);
        // Must run after submitBtn is assigned, since it sets that button's text.
        setLoginMode(true);
        submitBtn.setOnClickListener(new LoginClickListener(this, 1));
        findViewById(IdRes.modeText).setOnClickListener(new LoginClickListener(this, 2));
        findViewById(IdRes.backBtn).setOnClickListener(new LoginClickListener(this, 3));

        accountType = 1; // normal account
        EditItemView typeView = findViewById(IdRes.typeView);
        typeView.setTitle(StringRes.type_note);
        typeView.setContent(getString(StringRes.im_normal));
        typeView.setOnClickListener(new ClickHandler(3, this, typeView));
    }

    /**
     * True hides registerLayout and accountMsgText, labels the button for login and offers a
     * switch to registration; false does the reverse.
     */
    public final void setLoginMode(boolean isLoginMode) {
        loginMode = isLoginMode;
        findViewById(IdRes.registerLayout).setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        findViewById(IdRes.accountMsgText).setVisibility(isLoginMode ? View.GONE : View.VISIBLE);
        submitBtn.setText(isLoginMode ? StringRes.login : StringRes.register);
        ((TextView) findViewById(IdRes.modeText)).setText(isLoginMode ? StringRes.switch_register : StringRes.switch_login);
    }
}
