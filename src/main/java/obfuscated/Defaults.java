/*
 * Static holder of a shared lock object and a thin wrapper that forwards a permission request to
 * ActivityCompat.
 */
package obfuscated;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public abstract class Defaults {
    public static final Object LOCK = new Object();

    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
