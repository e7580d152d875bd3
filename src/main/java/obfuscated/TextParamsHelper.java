/*
 * Static helpers for PrecomputedText.Params.Builder (API 28+): one creates a builder for a
 * TextPaint, the other calls build on a builder.
 */
package obfuscated;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsHelper {
   public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
      return new PrecomputedText.Params.Builder(paint);
   }

   public static void buildParams(PrecomputedText.Params.Builder builder) {
      builder.build();
   }
}
