/*
 * Holds one public TextWatcher field for a task to read; nothing here assigns it.
 */
package obfuscated;

import android.text.TextWatcher;

/**
 * Stands for com.google.android.material.textfield.PasswordToggleEndIconDelegate
 * (package-private): its textWatcher (TaskRunnable 7).
 */
public abstract class PasswordToggleDelegate {
    public TextWatcher textWatcher;
}
