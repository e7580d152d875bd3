/*
 * Holds a static check that returns at once when a context's resources are already TintedResources
 * or VectorEnabledTintResources and otherwise queries VectorEnabledTintResources.shouldBeUsed,
 * plus a shared LOCK object.
 */
package obfuscated;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.widget.VectorEnabledTintResources;

public abstract class TintContextWrapper extends ContextWrapper {

    public static void applyVectorTintSupport(Context context) {
        if (context.getResources() instanceof TintedResources || context.getResources() instanceof VectorEnabledTintResources) return;
        // The result is read but not used.
        VectorEnabledTintResources.shouldBeUsed();
    }

    protected TintContextWrapper() {
        super(null);
    }

    public static final Object LOCK = new Object();
}
