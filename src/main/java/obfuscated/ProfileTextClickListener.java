/*
 * Opens a wheel picker for one body field. onClick builds the choices for the mode and finds the
 * index of the profile's current value. It then passes the title, list and index to
 * ActionOwner.showPicker along with a TaskCallback whose kind is 11 plus the mode.
 */
package obfuscated;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import x.xx.xxx.activity.EditProfileActivity;

/**
 * Body fields of EditProfileActivity, chosen by mode: 0 height ("140 cm".."200 cm"), 1 weight
 * ("35 kg".."100 kg"), 2 bust (cup "A".."G"). Each opens the wheel picker at the current value;
 * the pick goes to TaskCallback 11, 12 or 13, which shows it in valueView and saves it.
 */
public final class ProfileTextClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final UserInfo profile;
    public final TextView valueView;
    public final int mode;

    public ProfileTextClickListener(EditProfileActivity activity, UserInfo profile, TextView valueView, int mode) {
        this.activity = activity;
        this.profile = profile;
        this.valueView = valueView;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        ArrayList<String> values = new ArrayList<>();
        // Stays 0 when the current value is unset or out of range, so the picker then opens at the
        // first entry: 140 cm, 35 kg or A.
        int selected = 0;
        int title;
        switch (mode) {
            case 0:
                title = StringRes.height;
                for (int cm = 140; cm <= 200; cm++) {
                    // values.size() before the add is the index the entry is about to get. For
                    // example, a height of 165 gives index 165 - 140 = 25.
                    if (cm == profile.height) selected = values.size();
                    values.add(cm + " cm");
                }
                break;
            case 1:
                title = StringRes.weight;
                for (int kg = 35; kg <= 100; kg++) {
                    if (kg == profile.weight) selected = values.size();
                    values.add(kg + " kg");
                }
                break;
            // Every mode other than 0 and 1 lands here and shows the cup list.
            default:
                title = StringRes.bust;
                for (char cup = 'A'; cup <= 'G'; cup++) {
                    // Cups are compared as one-letter strings with equals, so a stored bust in
                    // lowercase or longer than one letter never matches and the picker opens at A.
                    if (String.valueOf(cup).equals(profile.bust)) selected = values.size();
                    values.add(String.valueOf(cup));
                }
        }
        // The callback gets the same values list the picker shows, so it can read the picked
        // entry's text. Modes 0, 1 and 2 map to callback kinds 11, 12 and 13.
        new ActionOwner(activity, 1, 0).showPicker(activity.rootLayout, activity.getString(title), values, selected,
                new TaskCallback(this, values, 11 + mode));
    }
}
