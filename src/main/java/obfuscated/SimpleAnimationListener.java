/*
 * Only the end callback acts; start and repeat do nothing, and kind is stored but not read.
 */
package obfuscated;

import android.view.animation.Animation;

/**
 * End of a CommentListView's slide-out (kind 3): the list leaves its parent and its callback is
 * told it closed.
 */
public final class SimpleAnimationListener implements Animation.AnimationListener {
    public final CommentListView view;
    public final int kind;

    public SimpleAnimationListener(CommentListView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Removed on the next frame: a view may not leave its parent while it draws.
        view.post(() -> {
            view.parentView.removeView(view);
            // The callback is read when the posted step runs, so whatever callback is set at that
            // moment is used. If it is null, the notice is skipped.
            CommentListCallback callback = view.callback;
            if (callback != null) {
                callback.onDismiss();
            }
        });
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
