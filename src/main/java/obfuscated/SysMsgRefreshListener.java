/*
 * Connects a SwipeRefreshLayout pull gesture to SysMsgActivity.refreshData, holding the activity
 * for as long as the layout keeps this listener.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import x.xx.xxx.activity.SysMsgActivity;

/**
 * Pull-to-refresh of the system messages: SysMsgActivity.refreshData reloads from page 1.
 */
public final class SysMsgRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SysMsgActivity activity;

    public SysMsgRefreshListener(SysMsgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
