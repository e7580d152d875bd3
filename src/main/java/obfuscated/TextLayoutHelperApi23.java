/*
 * Fills two helper hooks from TextView itself: its own horizontal scroll flag, and its text
 * direction heuristic copied into a StaticLayout builder.
 */
package obfuscated;

import android.text.StaticLayout;
import android.widget.TextView;

public final class TextLayoutHelperApi23 extends TextLayoutHelper {

  @Override
  public boolean isHorizontallyScrollable(TextView textView) {
    return textView.isHorizontallyScrollable();
  }

  @Override
  public void computeAndSetTextDirection(StaticLayout.Builder builder, TextView view) {
    builder.setTextDirection(view.getTextDirectionHeuristic());
  }
}
