/*
 * Adapts platform WindowInsets for compat use: inset queries convert the compat type mask to
 * platform type bits and wrap the platform result as compat Insets. Copying root view bounds is a
 * no-op.
 */
package obfuscated;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

public final class ConsumedInsetsCompat extends WindowInsetsCompatImpl {
    /**
     * Shared compat wrapper around the platform CONSUMED insets constant.
     */
    public static final WindowInsetsCompat consumedInsets = WindowInsetsCompat.toWindowInsetsCompat(WindowInsets.CONSUMED);

    public ConsumedInsetsCompat(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    final void copyRootViewBounds(View v) {
    }

    @Override
    public Insets getInsets(int typeMask) {
        return Insets.toCompatInsets(this.mPlatformInsets.getInsets(InsetsType.toPlatformType(typeMask)));
    }
}
