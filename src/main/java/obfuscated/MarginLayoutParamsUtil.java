/*
 * Offers static helpers that set the layout direction and the start and end margins on a given
 * ViewGroup.MarginLayoutParams.
 */
package obfuscated;

import android.view.ViewGroup;

/**
 * Static setters that pass their arguments straight to the platform setters.
 */
public abstract class MarginLayoutParamsUtil {
    public static void setLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int layoutDirection) {
        // Takes the platform View layout-direction constants.
        marginLayoutParams.setLayoutDirection(layoutDirection);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int marginEnd) {
        // Margins are in pixels, not dp.
        marginLayoutParams.setMarginEnd(marginEnd);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart) {
        marginLayoutParams.setMarginStart(marginStart);
    }
}
