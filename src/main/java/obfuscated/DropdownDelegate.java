package obfuscated;

import android.text.TextWatcher;

/**
 * Stands for com.google.android.material.textfield.DropdownMenuEndIconDelegate
 * (package-private): textWatcher, popupShowing = dropdownPopupDirty, updateIcon =
 * setEndIconChecked (TaskRunnable 8, 9).
 */
public abstract class DropdownDelegate {
    public TextWatcher textWatcher;
    public boolean popupShowing;

    public abstract void updateIcon(boolean checked);
}
