/*
 * Listens for the end of a panel's fade-in animation and takes no action when it ends.
 */
package obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * End of the backdrop fade-in of a bottom input panel; kind picks the panel: 7 OtherProfileActivity's
 * CommentPopup, 8 a work's CommentDialog. The panel is already usable when the fade starts, so the
 * end needs no further step.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final int kind;
    /**
     * Kept only alongside kind; the empty callback reads neither field.
     */
    public final Object target;

    public AnimatorEndListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
