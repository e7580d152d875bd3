package obfuscated;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
  public static final int DEFAULT_FLAGS = 0;

  static final float SHADOW_MULTIPLIER = 1.5f;
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  /**
   * Padding for corners adds (1 - cos 45°) times the corner radius, e.g. shadow size 2 and corner radius
   * 10 give 3 + 2.93 ≈ 5.93.
   */
  public static float calculateVerticalPadding(float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
    if (!addPaddingForCorners) {
      return SHADOW_MULTIPLIER * maxShadowSize;
    }
    return (float) (maxShadowSize * SHADOW_MULTIPLIER + (1 - COS_45) * cornerRadius);
  }
}
