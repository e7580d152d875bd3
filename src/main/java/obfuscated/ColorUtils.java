/*
 * Turns a colour resource id into its ARGB value through ContextCompat.getColor.
 */
package obfuscated;

import android.content.Context;

import androidx.core.content.ContextCompat;

public abstract class ColorUtils {
    public static int getColor(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }
}
