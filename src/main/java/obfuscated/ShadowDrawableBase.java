package obfuscated;

import android.graphics.drawable.Drawable;

public abstract class ShadowDrawableBase extends Drawable {
  public static final int DEFAULT_FLAGS = 0;

  static final float SHADOW_MULTIPLIER = 1.5f;
  public static final double COS_45 = Math.cos(Math.toRadians(45));

  /**
   * The shadow case adds (1 - cos 45°) times the elevation, e.g. distance 2 and elevation 10 give
   * 3 + 2.93 ≈ 5.93.
   */
  public static float scaledDistance(float distance, float elevation, boolean withShadow) {
    if (!withShadow) {
      return SHADOW_MULTIPLIER * distance;
    }
    return (float) (distance * SHADOW_MULTIPLIER + (1 - COS_45) * elevation);
  }
}
