/*
 * Turns a swipe-to-refresh gesture into a first-page reload of a MyProfileFragment.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshForwarder
implements SwipeRefreshLayout.OnRefreshListener {
    public final MyProfileFragment fragment;

    public RefreshForwarder(MyProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        MyProfileFragment myProfileFragment = this.fragment;
        // The page number and refreshing flag are set before refresh() is called, so that call
        // already sees the first-page state.
        myProfileFragment.pageNum = 1;
        myProfileFragment.refreshing = true;
        myProfileFragment.refresh();
    }
}
