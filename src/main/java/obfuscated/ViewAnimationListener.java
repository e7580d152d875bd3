/*
 * Forwards each ValueAnimator frame to one of two targets chosen by mode, as a header offset or as
 * an indicator tween between view and otherView.
 */
package obfuscated;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.Objects;

public final class ViewAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final int mode;
  public final Object target;
  public final View view;
  public final View otherView;

  /**
   * target must match mode, an AppBarOffsetBehavior for 0 and a SlidingTabIndicator otherwise, or
   * the first update throws ClassCastException.
   */
  public ViewAnimationListener(int mode, View view, View otherView, Object target) {
    this.mode = mode;
    this.target = target;
    this.view = view;
    this.otherView = otherView;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator valueAnimator) {
    // Mode 0 drives the app bar offset; any other mode applies the transition fraction
    switch (mode) {
      case 0: {
        AppBarOffsetBehavior target = (AppBarOffsetBehavior) this.target;
        CoordinatorLayout parent = (CoordinatorLayout) view;
        // otherView is unused in mode 0 but must still be non-null, or the first frame throws.
        Objects.requireNonNull(otherView);
        // The animator must produce Integer values here, since the unboxing cast fails for any
        // other type.
        target.setHeaderTopBottomOffset(parent, null, (int) valueAnimator.getAnimatedValue());
        break;
      }

      default: {
        SlidingTabIndicator target = (SlidingTabIndicator) this.target;
        target.tweenIndicatorPosition(view, otherView, valueAnimator.getAnimatedFraction());
        break;
      }
    }
  }
}
