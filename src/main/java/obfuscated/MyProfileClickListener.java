/*
 * Routes a profile screen click by its mode to the matching activity, popup or editor, after first
 * sending logged-out users to login.
 */
package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.FansActivity;
import x.xx.xxx.activity.LoginActivity;
import x.xx.xxx.activity.OtherWorksActivity;
import x.xx.xxx.activity.WalletActivity;
import x.xx.xxx.application.XApplication;

/**
 * Clicks of MyProfileFragment: 0 and 2 the avatar, 1 the edit button, 3 the settings button, 4 to
 * 7 the header's follow, fans, liked works and donated works counts, 8 the ID line.
 * Logged out, each opens the login screen; logged in, the avatar and edit button open the
 * profile editor, the settings button the wallet (the app has no settings screen, and the
 * wallet no other way in), the counts FansActivity page 0 or 1 and OtherWorksActivity, the ID
 * line the share popup.
 */
public final class MyProfileClickListener implements View.OnClickListener {
    public final MyProfileFragment fragment;
    public final int mode;

    public MyProfileClickListener(MyProfileFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // The login check comes before the switch, so every mode, including the share popup, needs
        // an authorized user.
        if (!XApplication.checkAuthorized()) {
            fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            return;
        }
        switch (mode) {
            case 3:
                fragment.startActivity(new Intent(fragment.getContext(), WalletActivity.class));
                return;
            case 4:
            case 5:
                // Without a loaded userEntity there is no uid to pass, so modes 4 and 5 then do
                // nothing.
                if (XApplication.instance.userEntity != null) {
                    fragment.startActivity(new Intent(fragment.getContext(), FansActivity.class)
                            .putExtra("uid", XApplication.instance.userEntity.uid).putExtra("index", mode - 4));
                }
                return;
            case 6:
            case 7:
                fragment.startActivity(new Intent(fragment.getContext(), OtherWorksActivity.class)
                        .putExtra(mode == 6 ? "isMyLikeWorks" : "isMyDonateWorks", true));
                return;
            case 8:
                new SharePopup(fragment.getContext()).show();
                return;
            // Modes 0, 1 and 2, and any mode without a case, open the profile editor.
            default:
                MyProfileFragment.openEditProfile(fragment);
        }
    }
}
