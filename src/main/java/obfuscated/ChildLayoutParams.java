package obfuscated;

import android.view.ViewGroup;

/**
 * Stands for androidx.viewpager.widget.ViewPager$LayoutParams, whose position field is
 * package-private: only the fields SortComparator reads. fixed = isDecor, order = position.
 */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    public boolean fixed;
    public int order;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
