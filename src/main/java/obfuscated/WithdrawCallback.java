package obfuscated;

import android.widget.Toast;

import okhttp3.MediaType;

import org.json.JSONObject;

import x.xx.xxx.activity.UsdtActivity;

public final class WithdrawCallback implements HeaderListener, HttpCallback {
    public final UsdtActivity activity;

    public WithdrawCallback(UsdtActivity usdtActivity) {
        this.activity = usdtActivity;
    }

    @Override
    public final void onFailure(Exception e) {
        BaseActivity usdtActivity = this.activity;
        usdtActivity.hideLoading();
        Toast.makeText(usdtActivity, StringRes.apply_withdraw_failed, 1).show();
    }

    @Override
    public final void onSwitchChanged(boolean z) {
    }

    @Override
    public final void onResponse(int i, String str, JSONObject json) {
        UsdtActivity usdtActivity = this.activity;
        usdtActivity.hideLoading();
        MediaType mediaType = HttpClient.JSON;
        // A non-200 code or a missing body counts as failure. A non-blank server message is shown
        // in preference to the generic string.
        if (i != 200 || json == null) {
            Logger.log("withdrawRequest failed");
            Toast.makeText(usdtActivity, Preconditions.hasText(str) ? str : usdtActivity.getString(StringRes.apply_withdraw_failed), 1).show();
            return;
        }
        Logger.logFormat("withdrawRequest :%s", json.toString());
        // Refreshes user info through the static MyProfileFragment.instance, which must be
        // non-null here, before the confirmation dialog opens.
        MyProfileFragment.instance.loadUserInfo();
        new ConfirmDialog(usdtActivity).showWithCallback(usdtActivity.getString(StringRes.apply_withdraw_done), null, false, new ModeDispatcher(7, this));
    }
}
