package obfuscated;

import android.graphics.drawable.Drawable;

/**
 * Joins Drawable with the DrawableSupport interface and declares nothing of its own.
 */
public abstract class AbstractDrawable extends Drawable implements DrawableSupport {
}
