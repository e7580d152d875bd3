/*
 * Declares the single offset-setting hook that an animation update listener calls to move an app
 * bar frame by frame.
 */
package obfuscated;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Stands for material's AppBarLayout.BaseBehavior (a protected class) as ViewAnimationListener
 * mode 0 (BaseBehavior's animateOffsetTo update listener) reaches it: the package-private
 * setHeaderTopBottomOffset(parent, header, newOffset), which moves the app bar within its offset
 * range and returns the consumed distance. The behavior is not copied, so the method is abstract.
 */
public abstract class AppBarOffsetBehavior {
    public abstract int setHeaderTopBottomOffset(
            CoordinatorLayout parent, View header, int newOffset);
}
