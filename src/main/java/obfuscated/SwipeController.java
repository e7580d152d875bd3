/*
 * An abstract holder of an auto-scroll helper's state: whether scrolling runs, whether a reset or
 * a cancel is pending, the Scroller, and the scrolled view. shouldAnimate is left to subclasses.
 */
package obfuscated;

import android.view.View;
import android.widget.ListView;

/**
 * Stands for androidx.core.widget.ListViewAutoScrollHelper with the private state of its
 * AutoScrollHelper that the ScrollAnimationRunnable (RunnableTask 4) reads: running = mAnimating,
 * needsReset = mNeedsReset, needsCancel = mNeedsCancel, scroller = mScroller, target = mTarget,
 * listView = mTarget, shouldAnimate() = shouldAnimate().
 */
public abstract class SwipeController {
    public boolean running;
    public boolean needsReset;
    public boolean needsCancel;
    public Scroller scroller;
    /**
     * target and listView are separate fields, so a reader of one sees nothing that was set on the
     * other.
     */
    public View target;
    public ListView listView;

    public abstract boolean shouldAnimate();
}
