package obfuscated;

import android.text.StaticLayout;
import android.widget.TextView;

/**
 * Stands for androidx.appcompat.widget.AppCompatTextViewAutoSizeHelper$Impl23 (private in appcompat):
 * only the two methods TextLayoutHelperApi23 overrides (isHorizontallyScrollable and
 * computeAndSetTextDirection in the library).
 */
public abstract class TextLayoutHelper {
    public abstract boolean isScrollableHorizontally(TextView textView);

    public abstract void applyTextDirection(StaticLayout.Builder builder, TextView view);
}
