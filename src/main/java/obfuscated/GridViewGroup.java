package obfuscated;

import android.content.Context;
import android.widget.HorizontalScrollView;

/**
 * Stands for androidx.appcompat.widget.ScrollingTabContainerView, whose mTabSelector is
 * package-private: pendingScroll, cleared by the tab-selector runnable (TaskRunnable 1).
 */
public abstract class GridViewGroup extends HorizontalScrollView {
    public Runnable pendingScroll;

    public GridViewGroup(Context context) {
        super(context);
    }
}
