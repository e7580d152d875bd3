/*
 * A compound counter widget that inflates a layout with a number text and plus and minus buttons,
 * and keeps an integer count between 2 and 999 shown in that text. The count changes in two ways:
 * through setCount, which clamps any value, or through the static increment and decrement helpers,
 * which step by one. Each of these paths refreshes the text and, when a listener is set, notifies
 * the host held by that listener. The buttons get touch handlers built with this view, and the
 * step helpers cancel any running timer once a bound is reached.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Timer;

import obfuscated.CountViewTouchListener;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.Notifier;
import obfuscated.OnCountChangeListener;
import obfuscated.UpRankCallback;

public class CountView extends LinearLayout
{
    public final TextView countText;

    public OnCountChangeListener listener;

    public Timer timer;

    public long timestamp;

    public int count;

    public boolean enabled;

    {
        // Starts at the lower bound; the text view is not written here, so it shows whatever the
        // layout holds until the first change.
        count = 2;
    }

    public final void cancelTimer()
    {
        if (timer != null)
        {
            timer.cancel();
            timer = null;
        }
    }

    public int getCount()
    {
        return count;
    }

    public CountView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutRes.count_view, this);

        // The two buttons get the same handler type, told apart by the second argument: 0 for plus
        // and 1 for minus.
        countText = (TextView) findViewById(IdRes.editCountText);
        Button plusBtn = (Button) findViewById(IdRes.addCountBtn);
        plusBtn.setOnTouchListener(new CountViewTouchListener(this, 0));

        Button minusBtn = (Button) findViewById(IdRes.cutCountBtn);
        minusBtn.setOnTouchListener(new CountViewTouchListener(this, 1));
    }

    /**
     * Clamps before storing, so setCount(1500) stores 999 and setCount(0) stores 2.
     */
    public void setCount(int value)
    {
        if (value > 999)
        {
            value = 999;
        }

        if (value < 2)
        {
            value = 2;
        }

        count = value;
        countText.setText(String.valueOf(count));

        if (listener != null)
        {
            Notifier.notifyChanged(((UpRankCallback) listener).host);
        }
    }

    /**
     * At 999 the count stays put and the timer is cancelled, but the listener is still notified.
     */
    public static void increment(CountView cv)
    {
        if (cv.count < 999)
        {
            cv.count++;
            cv.countText.setText(String.valueOf(cv.count));
        }
        else
        {
            cv.cancelTimer();
        }

        if (cv.listener != null)
        {
            Notifier.notifyChanged(((UpRankCallback) cv.listener).host);
        }
    }

    public static void decrement(CountView cv)
    {
        if (cv.count > 2)
        {
            cv.count--;
            cv.countText.setText(String.valueOf(cv.count));
        }
        else
        {
            // Also pulls a count that was somehow below 2 back to 2 before cancelling the timer.
            cv.count = 2;
            cv.cancelTimer();
        }

        if (cv.listener != null)
        {
            Notifier.notifyChanged(((UpRankCallback) cv.listener).host);
        }
    }

    public void setOnCountChangeListener(OnCountChangeListener listener)
    {
        this.listener = listener;
    }

}
