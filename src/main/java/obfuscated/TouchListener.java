/*
 * Touch listener that hides the keyboard of the BaseActivity held in target and then lets the
 * touch go on.
 */
package obfuscated;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handling; kind 1 is ChatActivity's message list, where a touch hides the keyboard and
 * is not consumed.
 */
public final class TouchListener implements View.OnTouchListener {
    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ((BaseActivity) target).hideKeyboard();
        // Returning false leaves the event to the view, so the list still scrolls and receives
        // taps.
        return false;
    }
}
