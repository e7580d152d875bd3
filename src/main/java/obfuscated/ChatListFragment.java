/*
 * Holds the list the adapter shows and fills it with pages of conversations from message/chats.
 * systemMessage sits at index 0 as a placeholder that the adapter's row 0 skips. onRefresh resets
 * to page 1 and also requests sysMsg/last. Both answers go to HomeRequestCallback, built with this
 * fragment and a mode. loading, which nothing in this class clears, stops chat requests from
 * overlapping. loading and hasNextPage are what the adapter checks before prefetching.
 */
package obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The messages page: the conversations, 50 a page, under a pinned row for the system messages
 * (HomeRequestCallback 0 and 1). Their unread counts make the main screen's badge, so the page
 * loads when it is built, and again each time it is shown and on pull-to-refresh.
 */
public class ChatListFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterListener {
    public boolean loading;
    public SwipeRefreshLayout refreshLayout;
    public final ArrayList items = new ArrayList();
    public SystemMessage systemMessage = new SystemMessage();
    public int chatUnreadCount;
    public int systemUnreadCount;
    public ChatListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.common_list_layout, container, false);
        refreshLayout = view.findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Only reserves position 0. The adapter reads fragment.systemMessage for that row, so
        // replacing the field later still reaches the screen.
        items.add(systemMessage);
        adapter = new ChatListAdapter(getContext(), items, this);
        recyclerView.setAdapter(adapter);
        // On first display onResume runs after onCreateView; while the first chat request is still
        // pending, the loading check drops the second one.
        onRefresh();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Reset before loadChats so the request asks for page 1; if a load is already running, the
        // reset still happens but no request is sent.
        pageNum = 1;
        loadChats();
        // The system row is requested on every refresh, without the loading guard.
        HttpClient.post("sysMsg/last", new HashMap(), new HomeRequestCallback(this, 1));
    }

    public final void loadChats() {
        if (loading) return;
        loading = true;
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        HttpClient.post("message/chats", params, new HomeRequestCallback(this, 0));
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public void loadMore() {
        // The increment happens even when loadChats drops the request, which is why callers check
        // isLoading first, as the adapter does.
        pageNum++;
        loadChats();
    }
}
