package obfuscated;

import android.animation.Animator;
import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Stands for the package-private animation state of androidx's Fragment that the fragment
 * animation's cancel listener (ModeDispatcher.onCancel mode 1) clears.
 */
public abstract class AnimatingFragment extends Fragment {
    public AnimationInfo animationInfo;

    public AnimationInfo ensureAnimationInfo() {
        if (animationInfo == null) {
            animationInfo = new AnimationInfo();
        }
        return animationInfo;
    }

    public static final class AnimationInfo {
        public View animatingAway;
        public Animator animator;
    }
}
