/*
 * Handles a swipe-to-refresh gesture on the works screen. It resets the activity's paging to page
 * 1, sets its refreshing flag and then calls loadWorks.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import x.xx.xxx.activity.OtherWorksActivity;

public final class OtherWorksRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OtherWorksActivity activity;

    public OtherWorksRefreshListener(OtherWorksActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        OtherWorksActivity otherWorksActivity = this.activity;
        // Both fields are set before loadWorks is called.
        otherWorksActivity.pageNum = 1;
        otherWorksActivity.refreshing = true;
        otherWorksActivity.loadWorks();
    }
}
