package obfuscated;

import android.view.View;
import android.view.WindowInsets;

public final class ConsumedInsetsCompat extends WindowInsetsCompatImpl {
    /**
     * Shared wrapper around the platform's consumed insets, built once at class load.
     */
    public static final WindowInsetsCompat consumedInsets = WindowInsetsCompat.i(null, WindowInsets.CONSUMED);

    public ConsumedInsetsCompat(WindowInsetsCompat windowInsetsCompat, WindowInsets windowInsets) {
        super(windowInsetsCompat, windowInsets);
    }

    @Override
    public final void onRootViewAttached(View v) {
    }

    @Override
    public Insets getInsets(int i) {
        // Converts the compat type mask to platform form, then converts the result back.
        return Insets.toCompatInsets(this.platformInsets.getInsets(InsetsType.toPlatformType(i)));
    }
}
