/*
 * Horizontal scroll view that exposes its pending tab-selector runnable as a public field, so
 * another runnable can clear it once it has run.
 */
package obfuscated;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Stands for androidx.appcompat.widget.ScrollingTabContainerView, whose mTabSelector is
 * package-private: mTabSelector, cleared by the tab-selector runnable (TaskRunnable 1).
 */
public abstract class ScrollingTabContainer extends HorizontalScrollView {
    public Runnable mTabSelector;

    public ScrollingTabContainer(Context context) {
        super(context);
    }
}
