/*
 * Turns presses on a CountView into single or repeated count steps: mode 0 counts up and any other
 * mode counts down. On press, the time is recorded, the view's enabled flag is set to the
 * direction, and a Timer drives CountViewTimerTask after 500 ms and then every 100 ms. On release
 * or cancel, a press shorter than 500 ms gets one step applied here, and the timer is cancelled in
 * every case.
 */
package obfuscated;

import android.view.MotionEvent;
import android.view.View;

import java.util.Timer;

import x.xx.xxx.view.CountView;

public final class CountViewTouchListener implements View.OnTouchListener {
    public final CountView countView;
    public final int mode;
    public CountViewTouchListener(CountView view, int mode) {
        this.mode = mode;
        countView = view;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        switch(mode) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    // enabled is read by the timer task to choose between incrementing and
                    // decrementing.
                    countView.enabled = true;
                    countView.timestamp = System.currentTimeMillis();
                    // The null check stops a second ACTION_DOWN from starting a second timer while
                    // one is running.
                    if (countView.timer == null) {
                        countView.timer = new Timer();
                        countView.timer.scheduleAtFixedRate(new CountViewTimerTask(countView), 500, 100);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A press shorter than the 500 ms timer delay has had no tick yet, so the
                    // single step is applied here; e.g. a release after 300 ms increments once,
                    // while a release after 800 ms relies on the ticks already run.
                    if (System.currentTimeMillis() -
                            countView.timestamp < 500L) CountView.increment(countView);
                    countView.cancelTimer();
                }
                // Returning true consumes the whole gesture, so the matching ACTION_UP or
                // ACTION_CANCEL is delivered to this listener.
                return true;
            default:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    countView.enabled = false;
                    countView.timestamp = System.currentTimeMillis();
                    if (countView.timer == null) {
                        countView.timer = new Timer();
                        countView.timer.scheduleAtFixedRate(new CountViewTimerTask(countView), 500, 100);
                    }
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP ||
                        motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (System.currentTimeMillis() -
                            countView.timestamp < 500L) {
                        CountView.decrement(countView);
                    }
                    countView.cancelTimer();
                }
                return true;
        }

    }
}
