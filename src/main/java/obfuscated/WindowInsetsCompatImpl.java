/*
 * Abstract base that holds the platform WindowInsets for a subclass and declares the two
 * operations the subclass must supply: copying the root view's bounds and reading the insets for a
 * type mask.
 */
package obfuscated;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

/**
 * Stands for androidx.core's package-private WindowInsetsCompat.Impl29 (through Impl20), as the
 * ConsumedInsetsCompat copy (Impl30) extends it: only the platform insets field and the two methods
 * the copy overrides.
 */
abstract class WindowInsetsCompatImpl {
    final WindowInsets mPlatformInsets;

    WindowInsetsCompatImpl(WindowInsetsCompat host, WindowInsets insets) {
        mPlatformInsets = insets;
    }

    abstract void copyRootViewBounds(View rootView);

    public abstract Insets getInsets(int typeMask);
}
