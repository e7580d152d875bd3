package obfuscated;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Stands for androidx.appcompat.widget.ScrollingTabContainerView, whose mTabSelector is
 * package-private: pendingScroll, cleared by the tab-selector runnable (TaskRunnable 1).
 */
public abstract class ScrollingTabContainer extends HorizontalScrollView {
    public Runnable pendingScroll;

    public ScrollingTabContainer(Context context) {
        super(context);
    }
}
