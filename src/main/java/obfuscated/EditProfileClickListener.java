package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.EditAvatarActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.application.XApplication;

public final class EditProfileClickListener implements View.OnClickListener {

    public final int variant;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity activity, int variant) {
        this.variant = variant;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (variant) {
            // Closes the screen unless the user is a logged-in business user with no work address.
            case 0:
                UserInfo user = XApplication.instance.userEntity;
                // A logged-in business user with an empty work address stays on the screen and gets a
                // notice instead.
                if (!user.isLoggedIn() || !user.isBusiness() || AppUtils.isNotEmpty(user.workAddress)) {
                    activity.finish();
                    return;
                } else {
                    new ConfirmDialog(activity).showWithCallback(activity.getString(StringRes.work_address_null), null, false, null);
                    return;
                }
            default:
                // Opens the avatar editor only when hasStoragePermission returns true; otherwise the
                // click does nothing.
                if (activity.hasStoragePermission()) {
                    activity.startActivity(new Intent(activity, EditAvatarActivity.class));
                    return;
                }
                return;
        }
    }
}
