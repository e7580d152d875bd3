/*
 * Dispatches page selections by kind. Only kind 5 does any work; every other kind ignores the
 * event.
 */
package obfuscated;

import androidx.viewpager2.widget.ViewPager2;

import x.xx.xxx.view.NestedScrollableHost;

/**
 * Page-change callback of the app's ViewPager2s; kind selects the pager: 5 the inner pager of a
 * NestedScrollableHost, which keeps the host's current page and page count for its edge checks.
 */
public final class PagerCallback extends ViewPager2.OnPageChangeCallback {
    public final int kind;
    public final Object target;

    public PagerCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageSelected(int position) {
        switch (kind) {
            case 5: {
                // For kind 5 the target must be a NestedScrollableHost, or this cast throws
                // ClassCastException.
                NestedScrollableHost host = (NestedScrollableHost) target;
                host.currentItem = position;
                // The count is read again on every selection, so adapter changes are picked up.
                // With no adapter the count is 0 instead of throwing.
                host.pageCount = host.innerPager.getAdapter() == null ? 0 : host.innerPager.getAdapter().getItemCount();
                return;
            }
            default:
        }
    }
}
