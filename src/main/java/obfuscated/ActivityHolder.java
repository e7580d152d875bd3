/*
 * Holds a screen that callers set and read directly; it is null until set.
 */
package obfuscated;

import android.app.Activity;

/**
 * Something that knows its screen: TaskCallback kind 18 opens a URL from it.
 */
public class ActivityHolder {
    public Activity activity;
}
