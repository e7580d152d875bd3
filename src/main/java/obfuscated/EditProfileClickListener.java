package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.EditAvatarActivity;
import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.application.XApplication;

public final class EditProfileClickListener implements View.OnClickListener {

    public final int variant;
    public final EditProfileActivity activity;

    public EditProfileClickListener(EditProfileActivity editProfileActivity, int variant) {
        this.variant = variant;
        this.activity = editProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int variant = this.variant;
        EditProfileActivity editProfileActivity = this.activity;
        switch (variant) {
            // Closes the screen unless the user is a logged-in business user with no work address.
            case 0:
                UserInfo instance = XApplication.instance.userEntity;
                // A logged-in business user with an empty work address stays on the screen and gets a
                // notice instead.
                if (!instance.isLoggedIn() || !instance.isBusiness() || Preconditions.isNotEmpty(instance.workAddress)) {
                    editProfileActivity.finish();
                    return;
                } else {
                    new ConfirmDialog(editProfileActivity).showWithCallback(editProfileActivity.getString(StringRes.work_address_null), null, false, null);
                    return;
                }
            default:
                // Opens the avatar editor only when checkPermissions returns true; otherwise the
                // click does nothing.
                if (editProfileActivity.hasStoragePermission()) {
                    editProfileActivity.startActivity(new Intent(editProfileActivity, EditAvatarActivity.class));
                    return;
                }
                return;
        }
    }
}
