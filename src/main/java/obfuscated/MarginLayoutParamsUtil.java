package obfuscated;

import android.view.ViewGroup;

/**
 * Static setters that pass their arguments straight to lk0.
 */
public abstract class MarginLayoutParamsUtil {
    public static void setLayoutDirection(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        lk0.f(marginLayoutParams, i);
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        lk0.g(marginLayoutParams, i);
    }

    public static void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int i) {
        lk0.h(marginLayoutParams, i);
    }
}
