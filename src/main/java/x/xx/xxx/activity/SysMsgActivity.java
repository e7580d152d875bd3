/*
 * Shows system notifications in a vertical list, loaded 50 per page from sysMsg/list. The activity
 * is the adapter's AdapterListener, so RecordAdapter asks it whether more pages exist and whether
 * a load is running, and calls loadMore for the next page. refreshData and the first load both go
 * through loadMessages.
 */
package x.xx.xxx.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import obfuscated.AdapterListener;
import obfuscated.BaseActivity;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.ModeDispatcher;
import obfuscated.RecordAdapter;
import obfuscated.StringRes;
import obfuscated.SysMsgRefreshListener;

import x.xx.xxx.view.HeaderView;

public class SysMsgActivity extends BaseActivity implements AdapterListener {
    
    public SwipeRefreshLayout refreshLayout;
    public ArrayList messages;
    public RecordAdapter adapter;
    
    @Override
    public final void refreshData() {
        // The BaseActivity step runs first, then a page is requested with whatever pageNum it
        // leaves.
        super.refreshData();
        loadMessages();
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_list_activity);
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        headerView.setTitle(StringRes.system_notify);
        
        RecyclerView recyclerView = (RecyclerView) findViewById(IdRes.recyclerView);
        
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(new SysMsgRefreshListener(this));
        
        messages = new ArrayList();
        // This activity is passed as the listener with mode 0; TradeRecordActivity passes mode 1
        // for its records.
        adapter = new RecordAdapter(this, messages, this, 0);
        recyclerView.setAdapter(adapter);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        
        loadMessages();
    }
    
    public final void loadMessages() {
        // The inherited isLoading flag drops a call while an earlier page request is still
        // pending.
        if (isLoading) return;
        isLoading = true;
        
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        HttpClient.post("sysMsg/list", params, new ModeDispatcher(6, this));
    }

    @Override
    public final boolean hasMore() {
        // Reports the inherited flag unchanged; nothing in this class sets it.
        return hasNextPage;
    }

    @Override
    public final boolean isLoading() {
        return isLoading;
    }

    @Override
    public final void loadMore() {
        // pageNum is raised before the request so the following page is asked for, for example 1
        // becomes 2.
        pageNum++;
        loadMessages();
    }
}
