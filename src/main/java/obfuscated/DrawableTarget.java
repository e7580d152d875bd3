/*
 * Declares a single callback through which a Drawable is handed over.
 */
package obfuscated;

import android.graphics.drawable.Drawable;

public interface DrawableTarget {
    void setDrawable(Drawable drawable);
}
