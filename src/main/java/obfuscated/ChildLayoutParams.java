/*
 * Plain holder: the constructor passes only width and height to ViewGroup.LayoutParams, so isDecor
 * is false and position is 0 until they are set.
 */
package obfuscated;

import android.view.ViewGroup;

/**
 * Stands for androidx.viewpager.widget.ViewPager$LayoutParams, whose position field is
 * package-private: only the fields SortComparator reads.
 */
public class ChildLayoutParams extends ViewGroup.LayoutParams {
    public boolean isDecor;
    public int position;

    public ChildLayoutParams(int width, int height) {
        super(width, height);
    }
}
