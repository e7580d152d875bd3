/*
 * Keeps a work's dot indicator in step with its image pager whenever a page is selected.
 */
package obfuscated;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Marks the indicator bar of the image page shown in a work's image pager.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WorksAdapter adapter;
    public final WorksViewHolder holder;

    public PageChangeCallback(WorksAdapter adapter, WorksViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onPageSelected(int position) {
        // Selects only the child whose index equals the page and clears all the others, so it
        // needs one indicator child per page. A position past the child count leaves every dot
        // unselected.
        for (int i = 0; i < holder.indicatorLayout.getChildCount(); i++) {
            holder.indicatorLayout.getChildAt(i).setSelected(i == position);
        }
    }
}
