/*
 * Drawable base whose animate step subclasses provide; schedule tells whether another frame should
 * be queued.
 */
package obfuscated;

import android.graphics.drawable.Drawable;

/**
 * Stands for androidx.appcompat.graphics.drawable.DrawableContainerCompat, whose animate(boolean)
 * is package-private: the step its mAnimationRunnable (RunnableTask 1) runs before
 * invalidateSelf().
 */
public abstract class StateDrawable extends Drawable {

    public abstract void animate(boolean schedule);
}
