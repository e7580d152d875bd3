package obfuscated;

import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.TintAwareDrawable;

/**
 * Joins Drawable with the TintAwareDrawable interface and declares nothing of its own.
 */
public abstract class AbstractDrawable extends Drawable implements TintAwareDrawable {
}
