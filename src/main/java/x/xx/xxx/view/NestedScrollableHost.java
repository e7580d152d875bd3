/*
 * A FrameLayout placed between an outer ViewPager2 ancestor and an inner ViewPager2 child, which
 * decides for each touch event whether the outer pager may take the gesture. It finds both pagers
 * lazily on the first intercept and registers a page callback on the inner pager, built with this
 * host. currentItem and pageCount are read here but never assigned in this class. The host never
 * intercepts the events itself; it only toggles requestDisallowInterceptTouchEvent on the outer
 * pager.
 */
package x.xx.xxx.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.viewpager2.widget.ViewPager2;

import obfuscated.PagerCallback;

public class NestedScrollableHost extends FrameLayout
{
    public ViewPager2 outerPager;

    public ViewPager2 innerPager;

    public float touchStartX;

    public float touchStartY;

    public int currentItem;

    public int pageCount;

    public NestedScrollableHost(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        viewConfiguration.getScaledTouchSlop();
    }

    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (outerPager == null)
        {
            View widget;

            // Walks up the ancestors and stops at the nearest ViewPager2.
            for (widget = (View) getParent(); widget != null; widget = (View) widget.getParent())
            {
                if (widget instanceof ViewPager2)
                {
                    break;
                }
            }

            outerPager = (ViewPager2) widget;
        }

        if (innerPager == null)
        {
            // Only the first child is checked. The callback is registered once, because innerPager
            // is non-null after that.
            View child = getChildAt(0);
            if (child instanceof ViewPager2)
            {
                innerPager = (ViewPager2) child;
                innerPager.registerOnPageChangeCallback(new PagerCallback(5, this));
            }
        }

        switch (ev.getActionMasked())
        {
            case MotionEvent.ACTION_DOWN:
            {
                touchStartX = ev.getX();
                touchStartY = ev.getY();
                // Each gesture starts with the outer pager blocked, so the inner pager gets the
                // first look.
                outerPager.requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_MOVE:
            {
                float deltaX = ev.getX() - touchStartX;
                float deltaY = ev.getY() - touchStartY;
                boolean isHorizontal = Math.abs(deltaX) > Math.abs(deltaY);

                if (isHorizontal)
                {
                    int currentItem = this.currentItem;
                    // Releases the outer pager only for an outward horizontal pull at an edge.
                    // With pageCount 3 and currentItem 2, a deltaX of -40 hands the gesture to the
                    // outer pager, while +40 keeps it inside.
                    if ((currentItem == 0 && deltaX > 0.0f) || (currentItem == pageCount - 1) && deltaX < 0.0f)
                    {
                        outerPager.requestDisallowInterceptTouchEvent(false);
                        break;
                    }

                    outerPager.requestDisallowInterceptTouchEvent(true);
                    break;
                }

                // Vertical moves keep the outer pager blocked.
                outerPager.requestDisallowInterceptTouchEvent(true);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            {
                // Unblocks the outer pager when the gesture ends, so its next gesture starts
                // unrestricted.
                outerPager.requestDisallowInterceptTouchEvent(false);
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

}
