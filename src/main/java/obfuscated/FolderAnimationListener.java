/*
 * Reacts to the end of a folder list animation in the album picker. Only kind 0 acts, by hiding
 * listParent; start and repeat are ignored.
 */
package obfuscated;

import android.view.View;
import android.view.animation.Animation;

import x.xx.xxx.albumlibrary.ImageSelectActivity;

/**
 * Ends the album picker's folder list animations; kind 0: once the list has slid away, its dimmed
 * container is hidden.
 */
public final class FolderAnimationListener implements Animation.AnimationListener {
    public final ImageSelectActivity activity;
    public final int kind;

    public FolderAnimationListener(ImageSelectActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Other kinds leave the view as the animation left it.
        if (kind == 0) {
            activity.listParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
