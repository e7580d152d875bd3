/*
 * Holds the dropdown end icon's text watcher and a dirty flag for its popup, and lets callers set
 * the icon's checked state.
 */
package obfuscated;

import android.text.TextWatcher;

/**
 * Stands for com.google.android.material.textfield.DropdownMenuEndIconDelegate
 * (package-private): exposedDropdownEndIconTextWatcher, dropdownPopupDirty and setEndIconChecked
 * (TaskRunnable 8, 9).
 */
public abstract class DropdownDelegate {
    public TextWatcher exposedDropdownEndIconTextWatcher;
    public boolean dropdownPopupDirty;

    public abstract void setEndIconChecked(boolean checked);
}
