/*
 * Lazily creates one shared instance, preloading appcompat's tint table first, and offers two
 * tinting steps. getTintList looks up a resource's tint list in ResourceManagerInternal by
 * reflection. The static tintDrawable applies a TintInfo to a drawable as a color filter chosen
 * for a given state. Only get calls preload, so obtaining the instance through get ensures the
 * table is installed before any lookup.
 */
package obfuscated;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.ResourceManagerInternal;
import androidx.appcompat.widget.TintInfo;

import java.lang.reflect.Method;

/**
 * Stands for appcompat's AppCompatDrawableManager as the BackgroundTintHelper copy reaches it:
 * get(), and getTintList(Context, int) and tintDrawable(Drawable, TintInfo, int[]), which are
 * package-private in appcompat and forward to ResourceManagerInternal. The tint list of a drawable
 * comes from the table appcompat installs on ResourceManagerInternal in
 * AppCompatDrawableManager.preload (an anonymous class), so getTintList calls the library's own
 * ResourceManagerInternal.getTintList by reflection. tintDrawable does what
 * ResourceManagerInternal.tintDrawable does.
 */
public final class DrawableTintManager {
    private static DrawableTintManager instance;

    public static synchronized DrawableTintManager get() {
        // get is synchronized, so concurrent first calls preload and create the instance only
        // once.
        if (instance == null) {
            // Installs appcompat's tint table on ResourceManagerInternal.
            AppCompatDrawableManager.preload();
            instance = new DrawableTintManager();
        }
        return instance;
    }

    public synchronized ColorStateList getTintList(Context context, int resId) {
        try {
            // The method is looked up on every call. A missing method, or an exception thrown
            // inside it (InvocationTargetException is a ReflectiveOperationException), surfaces as
            // an IllegalStateException wrapping the reflective error.
            Method getTintList = ResourceManagerInternal.class.getDeclaredMethod(
                    "getTintList", Context.class, int.class);
            getTintList.setAccessible(true);
            return (ColorStateList) getTintList.invoke(
                    ResourceManagerInternal.get(), context, resId);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Sets a color filter from tint on drawable, or clears it when tint has neither a list nor a
     * mode. A drawable that cannot be mutated in place is left alone.
     */
    public static void tintDrawable(Drawable drawable, TintInfo tint, int[] state) {
        // The state is captured before mutating so it can be reapplied to a LayerDrawable below.
        int[] drawableState = drawable.getState();
        // If mutate returns a different object, tinting this one would miss the drawable actually
        // in use, so the method returns without tinting. When mutation is not possible, mutate is
        // never called and tinting goes ahead.
        if (DrawableUtils.canSafelyMutateDrawable(drawable) && drawable.mutate() != drawable) {
            Log.d("ResourceManagerInternal",
                    "Mutated drawable is not the same instance as the input.");
            return;
        }
        if (drawable instanceof LayerDrawable && drawable.isStateful()) {
            // Resetting the state makes a stateful LayerDrawable re-apply it to its layers.
            drawable.setState(new int[0]);
            drawable.setState(drawableState);
        }
        if (tint.mHasTintList || tint.mHasTintMode) {
            // Only the parts that tint marks as set are used. A missing mode defaults to SRC_IN;
            // for example, a list given with no mode tints with SRC_IN.
            ColorStateList tintList = tint.mHasTintList ? tint.mTintList : null;
            PorterDuff.Mode tintMode = tint.mHasTintMode ? tint.mTintMode : PorterDuff.Mode.SRC_IN;
            // The color is picked for the given state and falls back to 0 when the list has no
            // entry for that state. A null list or mode clears the filter instead.
            drawable.setColorFilter(tintList == null || tintMode == null ? null
                    : ResourceManagerInternal.getPorterDuffColorFilter(
                            tintList.getColorForState(state, 0), tintMode));
        } else {
            drawable.clearColorFilter();
        }
        // On API 23 and below the drawable is also invalidated so it redraws with the new filter.
        if (Build.VERSION.SDK_INT <= 23) {
            drawable.invalidateSelf();
        }
    }
}
