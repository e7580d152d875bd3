/*
 * An abstract pair of hooks for text auto-sizing, both left to a subclass: whether a TextView
 * scrolls horizontally, and setting a StaticLayout.Builder's text direction from the view.
 */
package obfuscated;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Stands for androidx.appcompat.widget.AppCompatTextViewAutoSizeHelper$Impl23 (private in appcompat):
 * only the two methods TextLayoutHelperApi23 overrides.
 */
public abstract class TextLayoutHelper {
    public abstract boolean isHorizontallyScrollable(TextView textView);

    public abstract void computeAndSetTextDirection(StaticLayout.Builder builder, TextView view);
}
