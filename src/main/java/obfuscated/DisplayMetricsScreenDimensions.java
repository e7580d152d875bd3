/*
 * Wraps display metrics for screen-size queries; it only stores the metrics passed to its
 * constructor.
 */
package obfuscated;

import android.util.DisplayMetrics;

/**
 * Stands for Glide's package-private MemorySizeCalculator.DisplayMetricsScreenDimensions (the
 * constructor the MemorySizeCalculator copy uses).
 */
final class DisplayMetricsScreenDimensions {
    private final DisplayMetrics displayMetrics;

    DisplayMetricsScreenDimensions(DisplayMetrics displayMetrics) {
        this.displayMetrics = displayMetrics;
    }
}
