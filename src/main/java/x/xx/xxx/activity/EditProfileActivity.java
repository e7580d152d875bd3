/*
 * Shows the signed-in user's profile, read from XApplication.instance.userEntity, as rows that
 * each get a click listener built from the activity, usually the same user object, often the row
 * view, and an integer mode. Every user sees account, avatar, name, gender, age and summary.
 * Business users also get contact, body-measurement, business-type, work-address and price rows;
 * for other users bizLayout is hidden. updateProfile posts one key/value pair to "user/update",
 * and the avatar is loaded from the user's URL both in onCreate and on every resume.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.List;

import obfuscated.ActionOwner;
import obfuscated.BaseActivity;
import obfuscated.ClickHandler;
import obfuscated.ColorRes;
import obfuscated.ColorUtils;
import obfuscated.EditProfileClickListener;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.Logger;
import obfuscated.ActivityGuard;
import obfuscated.AppUtils;
import obfuscated.ProfileEditClickListener;
import obfuscated.ProfileTextClickListener;
import obfuscated.RequestManager;
import obfuscated.StringRes;
import obfuscated.UserInfo;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.EditItemView;
import x.xx.xxx.view.RoundImageView;

public class EditProfileActivity extends BaseActivity {

    public static final int defaultMode = 0;

    public ActionOwner claimedPanel;

    public List claimedUsers;
    public RelativeLayout rootLayout;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_edit_profile);

        rootLayout = findViewById(IdRes.rootLayout);

        findViewById(IdRes.backBtn).setOnClickListener(new EditProfileClickListener(this, 0));

        // Every row below is filled from this one object, and the same reference goes to each
        // listener; a null user would fail at the first field read.
        UserInfo userEntity = XApplication.instance.userEntity;

        ((TextView) findViewById(IdRes.accountTxt)).setText(getString(StringRes.login_account) + userEntity.account);
        findViewById(IdRes.avatarLayout).setOnClickListener(new EditProfileClickListener(this, 1));
        refreshAvatar();

        EditItemView nameView = findViewById(IdRes.nameView);
        nameView.setTitle(StringRes.name);
        nameView.setContent(userEntity.name);
        // The name row uses ClickHandler with mode 2 and the user, without the row view, unlike
        // the rows that pass themselves to ProfileEditClickListener.
        nameView.setOnClickListener(new ClickHandler(2, this, userEntity));

        EditItemView genderView = findViewById(IdRes.genderView);
        genderView.setTitle(StringRes.gender);
        // Only a gender of exactly 1 shows male; any other value, 0 included, shows female.
        genderView.setContent(getString(userEntity.gender == 1 ? StringRes.male : StringRes.female));
        genderView.setOnClickListener(new ProfileEditClickListener(this, userEntity, genderView, 5));

        EditItemView ageView = findViewById(IdRes.ageView);
        ageView.setTitle(StringRes.age);
        ageView.setContent(userEntity.age);
        ageView.setOnClickListener(new ProfileEditClickListener(this, userEntity, ageView, 6));

        EditItemView summaryView = findViewById(IdRes.summaryView);
        summaryView.setTitle(StringRes.summary);
        summaryView.setContent(userEntity.summary);
        summaryView.setOnClickListener(new ProfileEditClickListener(this, userEntity, summaryView, 7));

        // For a non-business user the method ends here, so none of the business rows below get
        // content or listeners.
        if (!userEntity.isBusiness()) {
            findViewById(IdRes.bizLayout).setVisibility(View.GONE);
            return;
        }

        // Verification only changes the look of the WeChat, QQ, Uni and Telegram rows, which get
        // the same orange tint used for an unset phone.
        boolean isVerified = userEntity.isVerified();

        EditItemView phoneView = findViewById(IdRes.phoneView);
        if (!AppUtils.isNotEmpty(userEntity.phone)) {
            // No phone set yet: show the account instead and save it as the phone
            phoneView.setContent(userEntity.account);
            // The save is silent and runs on every onCreate while userEntity.phone is empty, so a
            // request is sent each time the screen opens in that state.
            updateProfile("phone", userEntity.account, true);
            phoneView.setBackgroundColor(ColorUtils.getColor(this, ColorRes.transparent_orange_10));
        } else {
            phoneView.setContent(userEntity.phone);
        }
        phoneView.setTitle(StringRes.phone);
        phoneView.setOnClickListener(new ProfileEditClickListener(this, userEntity, phoneView, 8));

        EditItemView wxView = findViewById(IdRes.wxView);
        if (isVerified) {
            wxView.setBackgroundColor(ColorUtils.getColor(this, ColorRes.transparent_orange_10));
        }
        wxView.setTitle(StringRes.wechat);
        wxView.setContent(userEntity.wechat);
        wxView.setOnClickListener(new ProfileEditClickListener(this, userEntity, wxView, 9));

        EditItemView qqView = findViewById(IdRes.qqView);
        if (isVerified) {
            qqView.setBackgroundColor(ColorUtils.getColor(this, ColorRes.transparent_orange_10));
        }
        qqView.setTitle("QQ");
        qqView.setContent(userEntity.qq);
        qqView.setOnClickListener(new ProfileEditClickListener(this, userEntity, qqView, 10));

        EditItemView uniView = findViewById(IdRes.uniView);
        if (isVerified) {
            uniView.setBackgroundColor(ColorUtils.getColor(this, ColorRes.transparent_orange_10));
        }
        uniView.setTitle("Uni");
        uniView.setContent(userEntity.uni);
        // The ProfileEditClickListener modes in this method run 0 to 10 with each value used once;
        // Uni and Telegram take 0 and 1, after QQ's 10.
        uniView.setOnClickListener(new ProfileEditClickListener(this, userEntity, uniView, 0));

        EditItemView tgView = findViewById(IdRes.tgView);
        if (isVerified) {
            tgView.setBackgroundColor(ColorUtils.getColor(this, ColorRes.transparent_orange_10));
        }
        tgView.setTitle("Telegram");
        tgView.setContent(userEntity.telegram);
        tgView.setOnClickListener(new ProfileEditClickListener(this, userEntity, tgView, 1));

        TextView heightTxt = findViewById(IdRes.heightTxt);
        // Height and weight appear only when positive, e.g. 170 becomes "170cm"; 0 or less leaves
        // the text view as the layout set it.
        if (userEntity.height > 0) {
            heightTxt.setText(String.format("%dcm", userEntity.height));
        }
        // The three measurement fields share ProfileTextClickListener with modes 0, 1 and 2 for
        // height, weight and bust.
        heightTxt.setOnClickListener(new ProfileTextClickListener(this, userEntity, heightTxt, 0));

        TextView weightTxt = findViewById(IdRes.weightTxt);
        if (userEntity.weight > 0) {
            weightTxt.setText(String.format("%dkg", userEntity.weight));
        }
        weightTxt.setOnClickListener(new ProfileTextClickListener(this, userEntity, weightTxt, 1));

        TextView bustTxt = findViewById(IdRes.bustTxt);
        // Bust is text rather than a number and is shown only when it is not empty.
        if (AppUtils.isNotEmpty(userEntity.bust)) {
            bustTxt.setText(userEntity.bust);
        }
        bustTxt.setOnClickListener(new ProfileTextClickListener(this, userEntity, bustTxt, 2));

        EditItemView bizTypeView = findViewById(IdRes.bizTypeView);
        bizTypeView.setTitle(StringRes.biz_type);
        // The stored business type value is turned into display text by
        // ActivityGuard.getTypeString.
        bizTypeView.setContent(ActivityGuard.getTypeString(this, userEntity.bizType));
        bizTypeView.setOnClickListener(new ProfileEditClickListener(this, userEntity, bizTypeView, 2));

        EditItemView workAddressView = findViewById(IdRes.workAddressView);
        workAddressView.setTitle(StringRes.works_address);
        workAddressView.setContent(userEntity.workAddress);
        workAddressView.setOnClickListener(new ProfileEditClickListener(this, userEntity, workAddressView, 3));

        EditItemView priceView = findViewById(IdRes.priceView);
        priceView.setTitle(StringRes.price);
        priceView.setContent(userEntity.price);
        priceView.setOnClickListener(new ProfileEditClickListener(this, userEntity, priceView, 4));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The avatar URL is read again from the application's user each time, so a URL changed
        // while away is loaded on return.
        refreshAvatar();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first back press (repeat count 0) acts as the back button, which keeps only a business
        // user without a work address here. Held-key repeats and all other keys get the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            findViewById(IdRes.backBtn).performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Looks up the image view and URL on each call and logs the URL. An empty URL leaves whatever
     * image is already shown. Glide.with(this) ties the load to this activity's lifecycle.
     */
    public final void refreshAvatar() {
        RoundImageView avatarImg = findViewById(IdRes.avatarImg);
        String avatarUrl = XApplication.instance.userEntity.avatar;
        Logger.logFormat("reloadAvatar%s", new Object[]{avatarUrl});
        if (AppUtils.isNotEmpty(avatarUrl)) {
            Glide.with(this).load(avatarUrl).centerCrop().into(avatarImg);
        }
    }

    /**
     * Sends a one-entry map, e.g. key "phone" posts {phone=value}. The RequestManager gets its own
     * copy of that map along with the activity and the isSilent flag.
     */
    public final void updateProfile(String key, String value, boolean isSilent) {
        HashMap<String, String> param = new HashMap<>();
        param.put(key, value);

        HashMap<String, String> tagMap = new HashMap<>();
        tagMap.putAll(param);

        HttpClient.post("user/update", param, new RequestManager(tagMap, this, isSilent));
    }
}
