/*
 * Runs one wrapped animation and holds off the parent's endViewTransition for the child. The
 * transition ends once the animation is done and a pre-draw pass has run. It also ends when a
 * posted run finds that no getTransformation call came since the previous run.
 */
package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Transformation;

import androidx.core.view.OneShotPreDrawListener;

public final class DelayedAnimationSet extends AnimationSet implements Runnable {
    public final View child;
    public boolean ended;
    public boolean finished;
    public final ViewGroup parent;
    /**
     * Each getTransformation call sets this, and run clears it before reposting. Two runs in a row
     * with no frame in between therefore end the transition.
     */
    public boolean repostPending = true;

    public DelayedAnimationSet(Animation animation, ViewGroup viewGroup, View view) {
        super(false);
        this.parent = viewGroup;
        this.child = view;
        addAnimation(animation);
        // Posting here starts the polling loop in run right away.
        viewGroup.post(this);
    }

    @Override // android.view.animation.AnimationSet
    public final boolean getTransformation(long currentTime, Transformation transformation) {
        this.repostPending = true;
        if (this.ended) {
            // After the animation ends, it keeps returning true until run has ended the view
            // transition, so the set stays active until then.
            return !this.finished;
        }
        if (!super.getTransformation(currentTime, transformation)) {
            this.ended = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Trace: run sees repostPending true, clears it and posts itself again. If no frame sets
        // it back before the next run, the transition ends.
        if (this.ended || !this.repostPending) {
            this.parent.endViewTransition(this.child);
            this.finished = true;
            return;
        }
        this.repostPending = false;
        this.parent.post(this);
    }

    @Override // android.view.animation.AnimationSet
    public final boolean getTransformation(long currentTime, Transformation transformation, float scale) {
        this.repostPending = true;
        if (this.ended) {
            return !this.finished;
        }
        if (!super.getTransformation(currentTime, transformation, scale)) {
            this.ended = true;
            OneShotPreDrawListener.add(this.parent, this);
        }
        return true;
    }
}
