/*
 * Forwards each pull-to-refresh gesture to the fragment's refresh and keeps no state of its own,
 * so all reload logic stays on the fragment.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of a UserListFragment: the list is loaded again from page 1.
 */
public final class UserListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final UserListFragment fragment;

    public UserListRefreshListener(UserListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refresh();
    }
}
