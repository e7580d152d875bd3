package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.LoginActivity;
import x.xx.xxx.activity.WalletActivity;
import x.xx.xxx.application.XApplication;

/**
 * Clicks of MyProfileFragment: 0 and 2 the avatar, 1 the edit button, 3 the settings button.
 * Logged out, each opens the login screen; logged in, the avatar and edit button open the
 * profile editor, and the settings button the wallet (the app has no settings screen, and the
 * wallet no other way in).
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
        if (!XApplication.checkAuthorized()) {
            fragment.startActivity(new Intent(fragment.getContext(), LoginActivity.class));
            return;
        }
        switch (mode) {
            case 3:
                fragment.startActivity(new Intent(fragment.getContext(), WalletActivity.class));
                return;
            default:
                MyProfileFragment.openEditProfile(fragment);
        }
    }
}
