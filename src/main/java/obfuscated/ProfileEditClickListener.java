/*
 * Opens the editor for one field of the user's profile: a text input dialog for most fields and a
 * picker sheet for business type, gender and age. The action chosen at construction selects the
 * field, the current value taken from the profile, a number argument and a result callback whose
 * code marks the field. Each callback is given this listener, whose public fields hold the
 * activity, the profile and the edited row.
 */
package obfuscated;

import android.view.View;

import java.util.ArrayList;

import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.view.EditItemView;

public final class ProfileEditClickListener implements View.OnClickListener {

    /**
     * Field selector, going by the dialog titles: 0 uni, 1 Telegram, 2 business type, 3 work
     * address, 4 price, 5 gender, 6 age, 7 summary, 8 phone, 9 WeChat, and any other value QQ.
     */
    public final int action;
    public final EditProfileActivity activity;
    public final UserInfo profile;
    public final EditItemView itemView;

    public ProfileEditClickListener(EditProfileActivity activity, UserInfo profile, EditItemView itemView, int action) {
        this.action = action;
        this.activity = activity;
        this.profile = profile;
        this.itemView = itemView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        "Uni",
                        this.profile.uni,
                        null,
                        20, new MultiCallback(20, this));
                return;
            case 1:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        "Telegram",
                        this.profile.telegram,
                        null,
                        20, new MultiCallback(21, this));
                return;
            case 2: {
                ArrayList bizTypes = new ArrayList();
                int[] typeValues = {
                        StringRes.user_type1,
                        StringRes.user_type2,
                        StringRes.user_type3,
                        StringRes.user_type4,
                        StringRes.user_type5,
                        StringRes.user_type6
                };
                // The selected row is the one whose position plus one equals profile.bizType, so
                // bizType 3 selects index 2.
                int selectedIndex = -1;
                for (int i = 0; i < typeValues.length; i++) {
                    bizTypes.add(this.activity.getString(typeValues[i]));
                    if (this.profile.bizType == i + 1) {
                        selectedIndex = bizTypes.size() - 1;
                    }
                }
                // A bizType outside 1 to 6, such as 0, matches no row and falls back to index 1,
                // the second type.
                if (selectedIndex == -1) selectedIndex = 1;

                ActionOwner sheetCallback = new ActionOwner(this.activity, 1, 0);
                sheetCallback.showPicker(this.activity.rootLayout,
                        this.activity.getString(StringRes.biz_type),
                        bizTypes,
                        selectedIndex,
                        new MultiCallback(22, this));
                return;
            }
            case 3:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        this.activity.getString(StringRes.works_address),
                        this.profile.workAddress,
                        this.activity.getString(StringRes.update_address_hint),
                        100, new MultiCallback(23, this));
                return;

            case 4:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        this.activity.getString(StringRes.price),
                        this.profile.price,
                        null,
                        50, new MultiCallback(24, this));
                return;

            case 5: {
                ArrayList genderOptions = new ArrayList();
                genderOptions.add(this.activity.getString(StringRes.female));
                genderOptions.add(this.activity.getString(StringRes.male));

                ActionOwner genderSheet = new ActionOwner(this.activity, 1, 0);

                // gender is used directly as the row index, so 0 picks female and 1 picks male;
                // the list has rows only at 0 and 1.
                genderSheet.showPicker(this.activity.rootLayout,
                        this.activity.getString(StringRes.gender),
                        genderOptions,
                        this.profile.gender,
                        new TaskCallback(this, genderOptions, 16));
                return;
            }

            case 6: {
                ArrayList ageList = new ArrayList();
                int foundIndex = -1;
                int currentAge = 16;

                // Ages 16 to 40 inclusive give 25 rows, and each row's index is the age minus 16,
                // so a stored age "18" selects index 2.
                while (currentAge <= 40) {
                    ageList.add(String.valueOf(currentAge));
                    // The stored age is compared as text, so a value such as "018" or "50" matches
                    // no row; age must not be null, since equals is called on it.
                    if (this.profile.age.equals(String.valueOf(currentAge))) {
                        foundIndex = ageList.size() - 1;
                    }
                    currentAge++;
                }

                // With no match the picker opens on index 2, which is age 18.
                if (foundIndex == -1) foundIndex = 2;

                ActionOwner ageSheet = new ActionOwner(this.activity, 1, 0);

                ageSheet.showPicker(this.activity.rootLayout,
                        this.activity.getString(StringRes.age),
                        ageList,
                        foundIndex,
                        new TaskCallback(this, ageList, 17));
                return;
            }
            case 7:
                // The summary uses showDialog, which takes an extra warning message and a boolean
                // besides the title, current text and hint.
                new InputDialogView(this.activity).showDialog(
                        this.activity.rootLayout,
                        this.activity.getString(StringRes.summary),
                        this.profile.summary,
                        this.activity.getString(StringRes.update_summary_hint),
                        this.activity.getString(StringRes.connect_warning_msg),
                        900, false, new MultiCallback(27, this));
                return;
            case 8:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        this.activity.getString(StringRes.phone),
                        this.profile.phone,
                        null,
                        40, new MultiCallback(28, this));
                return;
            case 9:
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        this.activity.getString(StringRes.wechat),
                        this.profile.wechat,
                        null,
                        20, new MultiCallback(29, this));
                return;
            default:
                // Any action outside 0 to 9 lands here and edits QQ, with the result going to
                // ModeDispatcher mode 0 rather than a MultiCallback.
                new InputDialogView(this.activity).show(this.activity.rootLayout,
                        "QQ",
                        this.profile.qq,
                        null,
                        20, new ModeDispatcher(0, this));
                return;
        }
    }
}
