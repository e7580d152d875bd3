/*
 * Holds one public TextWatcher for other classes to read and register.
 */
package obfuscated;

import android.text.TextWatcher;

/**
 * Stands for com.google.android.material.textfield.ClearTextEndIconDelegate (package-private):
 * its textWatcher (TaskRunnable 10).
 */
public abstract class SecondaryTextDelegate {
    public TextWatcher textWatcher;
}
