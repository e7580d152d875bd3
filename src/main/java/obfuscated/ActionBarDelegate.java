/*
 * Holds the action bar state that ActionBarAnimationListener reads and clears when an animation
 * ends: views, the pending action-mode destruction and the running animation.
 */
package obfuscated;

import android.view.View;

import androidx.appcompat.view.ActionMode;
import androidx.appcompat.view.ViewPropertyAnimatorCompatSet;
import androidx.appcompat.widget.ActionBarContainer;
import androidx.appcompat.widget.ActionBarOverlayLayout;

/**
 * Stands for appcompat's WindowDecorActionBar as the ActionBarAnimationListener copy reaches it: only the
 * package-private fields its hide/show listeners use.
 */
class ActionBarDelegate {
    ActionBarOverlayLayout mOverlayLayout;
    ActionBarContainer mContainerView;
    View mContentView;
    ActionMode mDeferredDestroyActionMode;
    ActionMode.Callback mDeferredModeDestroyCallback;
    /**
     * Starts true, so a hide resets the translations unless this is turned off.
     */
    boolean mContentAnimations = true;
    /**
     * Not null while a hide or show animation runs; the listener sets it back to null when the
     * animation ends.
     */
    ViewPropertyAnimatorCompatSet mCurrentShowAnim;
}
