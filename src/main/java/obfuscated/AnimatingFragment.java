/*
 * Gives callers a lazily created holder for the view and the animator with which a fragment is
 * animating away.
 */
package obfuscated;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stands for the package-private animation state of androidx's Fragment that the fragment
 * animation's cancel listener (ModeDispatcher.onCancel mode 1) clears.
 */
public abstract class AnimatingFragment extends Fragment {
    public AnimationInfo mAnimationInfo;

    public AnimationInfo ensureAnimationInfo() {
        // Created on first use, so later calls return the same holder and never null.
        if (mAnimationInfo == null) {
            mAnimationInfo = new AnimationInfo();
        }
        return mAnimationInfo;
    }

    public static final class AnimationInfo {
        public View mAnimatingAway;
        public Animator mAnimator;
    }
}
