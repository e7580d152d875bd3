/*
 * Extends SwipeDismissBehavior so the current swipe direction can be read from a public field,
 * which an override of setSwipeDirection keeps in step.
 */
package obfuscated;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

/**
 * A SwipeDismissBehavior whose swipe direction can be read (in material the field is
 * package-private), as the MultiCallback copy of its accessibility dismiss command reads it.
 */
public class SwipeBehavior<V extends View> extends SwipeDismissBehavior<V> {
    public int swipeDirection = SWIPE_DIRECTION_ANY;

    @Override
    public void setSwipeDirection(int direction) {
        // The superclass is updated first. Assigning swipeDirection directly skips it, and the two
        // values then disagree.
        super.setSwipeDirection(direction);
        swipeDirection = direction;
    }
}
