/*
 * A ViewPager with two optional touch behaviours. When interceptConflictGesture is set,
 * dispatchTouchEvent locks each gesture to the axis of its first move and drops later moves that
 * turn to the other axis. When paging is enabled and the gesture starts on the first or last page,
 * or the adapter has a single page, onTouchEvent gives a rubber-band overscroll: the pager is
 * moved by half the finger travel through layout(), then slid back on release.
 * onInterceptTouchEvent seeds lastX and startItem on ACTION_DOWN. dragBy saves the resting bounds
 * in originalRect and clears idle, and the release path restores those bounds and empties the
 * rect.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.viewpager.widget.ViewPager;

import obfuscated.Logger;

public class CustomViewPager extends ViewPager
{

    /**
     * The down position for the current gesture, used to measure total travel on each move.
     */
    public float startX;

    public float startY;

    // 0: undecided, 1: horizontal, 2: vertical
    public int direction;

    /**
     * Previous x used to compute per-move deltas, seeded from ACTION_DOWN in
     * onInterceptTouchEvent.
     */
    public float lastX;

    /**
     * The page shown when the gesture began; it decides which edge, if any, may overscroll.
     */
    public int startItem;

    /**
     * False while dragBy has moved the view away from its resting bounds.
     */
    public boolean idle;

    /**
     * Resting bounds captured on the first dragBy of a drag; empty means the view is not
     * displaced.
     */
    public final Rect originalRect;

    public boolean pagingEnabled;

    public boolean interceptConflictGesture;

    public CustomViewPager(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        startItem = 0;
        originalRect = new Rect();
        lastX = 0;
        idle = true;
        direction = 0;

        pagingEnabled = true;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (!interceptConflictGesture)
        {
            return super.dispatchTouchEvent(ev);
        }

        float x = ev.getX();
        float y = ev.getY();

        switch (ev.getAction())
        {
            case MotionEvent.ACTION_MOVE:
            {
                final float deltaX = Math.abs(x - startX);
                final float deltaY = Math.abs(y - startY);

                // The first move after down fixes the axis from total travel: dx 12 and dy 5 gives
                // 1 (horizontal), while a tie gives 2 (vertical).
                if (direction == 0)
                {
                    if (deltaX > deltaY)
                    {
                        direction = 1;
                    }
                    else
                    {
                        direction = 2;
                    }

                    return super.dispatchTouchEvent(ev);
                }

                //垂直方向变水平方向
                if (deltaX > deltaY && direction == 2)
                {
                    Logger.log("--> intercept parent");
                    // Returning false without calling super drops this move, so the pager never
                    // sees the off-axis part of the gesture.
                    return false;
                }

                //水平方向变垂直方向
                if (deltaX < deltaY && direction == 1)
                {
                    Logger.log("--> intercept parent");
                    return false;
                }
            }
            break;

            case MotionEvent.ACTION_DOWN:
            {
                startX = x;
                startY = y;

                direction = 0;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent event)
    {
        // An IllegalArgumentException from the superclass is logged and treated as no
        // interception.
        try
        {
            if (pagingEnabled)
            {
                // Seeding here, before onTouchEvent runs, makes the first move delta count from
                // the down point.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                {
                    lastX = event.getX();
                    startItem = getCurrentItem();
                }
                return super.onInterceptTouchEvent(event);
            }
        }
        catch (IllegalArgumentException ex)
        {
            ex.printStackTrace();
        }
        return false;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event)
    {
        // When paging is off, touches are not consumed, so they go to whatever is behind the
        // pager.
        if (!pagingEnabled)
        {
            return false;
        }

        switch (event.getAction())
        {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            {
                // Snaps back to the resting bounds with a 300 ms slide, also when a parent takes
                // the gesture over. The rect is then cleared so the next drag captures fresh bounds.
                if (!originalRect.isEmpty())
                {
                    final Rect rect = originalRect;
                    Animation animation = new TranslateAnimation(getLeft(), rect.left, 0, 0);
                    animation.setDuration(300);
                    startAnimation(animation);

                    layout(rect.left, rect.top, rect.right, rect.bottom);
                    rect.setEmpty();
                    idle = true;
                }
            }
            break;

            case MotionEvent.ACTION_MOVE:
            {
                // With a single page, both directions may overscroll. A move of more than 10 px
                // starts or continues a drag, and smaller moves still follow at half rate while
                // the view is displaced.
                if (getAdapter().getCount() == 1)
                {
                    float cx = event.getX();
                    float dx = cx - lastX;
                    lastX = cx;

                    if (dx > 10)
                    {
                        dragBy(dx);
                    }
                    else if (dx < -10)
                    {
                        dragBy(dx);
                    }
                    else if (!idle)
                    {
                        // The cast truncates toward zero, so dx of 1 gives 0 and the view does not
                        // move.
                        int delta = (int) (dx * 0.5f);
                        if (getLeft() + delta != originalRect.left)
                        {
                            layout(getLeft() + delta, getTop(), getRight() + delta, getBottom());
                        }
                    }
                }
                else if (startItem == 0 || startItem == getAdapter().getCount() - 1)
                {
                    float cx = event.getX();
                    float dx = cx - lastX;
                    lastX = cx;

                    // On the first page only a rightward pull starts a drag, and small moves may
                    // not push the left edge past its resting left.
                    if (startItem == 0)
                    {
                        if (dx > 10)
                        {
                            dragBy(dx);
                        }
                        else if (!idle)
                        {
                            int delta = (int) (dx * 0.5f);
                            if (getLeft() + delta >= originalRect.left)
                            {
                                layout(getLeft() + delta, getTop(), getRight() + delta, getBottom());
                            }
                        }
                    }
                    else
                    {
                        // The mirror case for the last page: only a leftward pull starts a drag,
                        // and the right edge may not pass its resting right.
                        if (dx < -10)
                        {
                            dragBy(dx);
                        }
                        else if (!idle)
                        {
                            int delta = (int) (dx * 0.5f);
                            if (getRight() + delta <= originalRect.right)
                            {
                                layout(getLeft() + delta, getTop(), getRight() + delta, getBottom());
                            }
                        }
                    }
                }
                else
                {
                    // Middle pages never overscroll, so normal paging handles the move.
                    idle = true;
                }

                // While displaced, the move is consumed so the pager does not also scroll pages.
                if (!idle)
                {
                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    public void setInterceptConflictGesture(boolean interceptConflictGesture)
    {
        this.interceptConflictGesture = interceptConflictGesture;
    }

    public void setPagingEnabled(boolean enabled)
    {
        pagingEnabled = enabled;
    }

    /**
     * Example: dx of 30 shifts the view 15 px right; the bounds are captured only while the rect
     * is empty, so they stay the resting position for the whole drag.
     */
    public final void dragBy(float dx)
    {
        final Rect rect = originalRect;
        if (rect.isEmpty())
        {
            rect.set(getLeft(), getTop(), getRight(), getBottom());
        }

        idle = false;
        float delta = dx * 0.5f;
        layout(getLeft() + (int) delta, getTop(), getRight() + (int) delta, getBottom());
    }

}
