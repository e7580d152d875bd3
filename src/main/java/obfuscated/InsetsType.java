/*
 * Converts a WindowInsetsCompat type mask into a platform WindowInsets.Type mask. Each compat bit
 * from statusBars up to displayCutout is tested, and the matching platform type is OR-ed in. Bits
 * outside that range are dropped. WindowInsets.Type exists only from API 30, so callers must run
 * on that level or above.
 */
package obfuscated;

import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

/**
 * Stands for androidx.core's package-private WindowInsetsCompat.TypeImpl30 (toPlatformType), used
 * by the ConsumedInsetsCompat copy.
 */
final class InsetsType {
    private InsetsType() {
    }

    static int toPlatformType(int typeMask) {
        int result = 0;
        // Shifting left tests one bit at a time, which relies on each compat type being a single
        // bit in ascending order. For example, a mask of statusBars | ime yields the platform
        // statusBars | ime.
        for (int i = WindowInsetsCompat.Type.statusBars(); i <= WindowInsetsCompat.Type.displayCutout(); i = i << 1) {
            if ((typeMask & i) != 0) {
                if (i == WindowInsetsCompat.Type.statusBars()) {
                    result |= WindowInsets.Type.statusBars();
                } else if (i == WindowInsetsCompat.Type.navigationBars()) {
                    result |= WindowInsets.Type.navigationBars();
                } else if (i == WindowInsetsCompat.Type.captionBar()) {
                    result |= WindowInsets.Type.captionBar();
                } else if (i == WindowInsetsCompat.Type.ime()) {
                    result |= WindowInsets.Type.ime();
                } else if (i == WindowInsetsCompat.Type.systemGestures()) {
                    result |= WindowInsets.Type.systemGestures();
                } else if (i == WindowInsetsCompat.Type.mandatorySystemGestures()) {
                    result |= WindowInsets.Type.mandatorySystemGestures();
                } else if (i == WindowInsetsCompat.Type.tappableElement()) {
                    result |= WindowInsets.Type.tappableElement();
                } else if (i == WindowInsetsCompat.Type.displayCutout()) {
                    result |= WindowInsets.Type.displayCutout();
                }
            }
        }
        return result;
    }
}
