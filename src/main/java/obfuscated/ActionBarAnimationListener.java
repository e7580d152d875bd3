/*
 * Ends the action bar's hide and show animations. It works on the shared fields of an
 * ActionBarDelegate, reading and clearing the running animation, the pending action-mode
 * destruction and the container's state, so the owner must be the delegate whose container was
 * animated.
 */
package obfuscated;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

public final class ActionBarAnimationListener extends ViewPropertyAnimatorListenerAdapter {
    /**
     * Chooses the branch in onAnimationEnd: 0 runs the hide path and every other value runs the
     * default path.
     */
    public final int mode;

    /**
     * Owner whose fields are read and written when the animation ends.
     */
    public final ActionBarDelegate owner;

    public ActionBarAnimationListener(ActionBarDelegate delegate, int mode) {
        this.mode = mode;
        owner = delegate;
    }

    @Override
    public void onAnimationEnd(View view) {
        // Mode 0 finishes a hide. It resets offsets, sets the container to GONE, ends
        // transitioning and closes any action mode. Other modes only clear the animator and
        // relayout.
        switch (mode) {
            case 0:
            // Translations are reset only when mContentView exists, so the two views return to offset 0
            // together.
            if (owner.mContentAnimations) {
                View contentView = owner.mContentView;
                if (contentView != null) {
                    contentView.setTranslationY(0.0f);
                    owner.mContainerView.setTranslationY(0.0f);
                }
            }
            owner.mContainerView.setVisibility(View.GONE);
            owner.mContainerView.setTransitioning(false);
            // Clearing the field tells the owner that no hide or show animation is running any
            // more.
            owner.mCurrentShowAnim = null;
            ActionMode.Callback actionModeCallback = owner.mDeferredModeDestroyCallback;
            if (actionModeCallback != null) {
                // The callback is notified before the fields are cleared, so it still receives the
                // current action mode.
                actionModeCallback.onDestroyActionMode(owner.mDeferredDestroyActionMode);
                owner.mDeferredDestroyActionMode = null;
                owner.mDeferredModeDestroyCallback = null;
            }
            ActionBarOverlayLayout overlayLayout = owner.mOverlayLayout;
            if (overlayLayout != null) {
                // Insets are requested again on the overlay so it can lay out once the container
                // is gone; without an overlay this step is skipped.
                ViewCompat.requestApplyInsets(overlayLayout);
            }
            break;
            
            default:
            // Show and every other mode keep the container visible and only ask it to measure
            // again.
            owner.mCurrentShowAnim = null;
            owner.mContainerView.requestLayout();
            break;
        }
    }
}
