/*
 * Swipe-refresh listener that forwards the gesture to TradeRecordActivity.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import x.xx.xxx.activity.TradeRecordActivity;

/**
 * Pull-to-refresh of the trade records: reloads from page 1.
 */
public final class TradeRecordRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final TradeRecordActivity activity;

    public TradeRecordRefreshListener(TradeRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // refreshData runs first, so that loadRecords fetches from the reset state.
        activity.refreshData();
        activity.loadRecords();
    }
}
