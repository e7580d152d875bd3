/*
 * Bridges the SwipeRefreshLayout pull gesture to ChatActivity.refreshData and adds no state or
 * checks of its own.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import x.xx.xxx.activity.ChatActivity;

/**
 * Pull-to-refresh of the chat: the messages are loaded again from page 1.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChatActivity activity;

    public RefreshListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshData();
    }
}
