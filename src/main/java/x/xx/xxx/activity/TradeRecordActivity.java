/*
 * Lists order records from orders/record in a vertical list, 50 per page. onCreate hides the
 * no-data text, sets the title, and connects RecordAdapter in mode 1 and swipe refresh to
 * TradeRecordCallback and TradeRecordRefreshListener. It then loads the first page.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import obfuscated.BaseActivity;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.RecordAdapter;
import obfuscated.StringRes;
import obfuscated.TradeRecordCallback;
import obfuscated.TradeRecordRefreshListener;

import x.xx.xxx.view.HeaderView;

public class TradeRecordActivity extends BaseActivity {
    
    public RecordAdapter recordAdapter;
    public ArrayList recordList;
    public RecyclerView recordView;
    public SwipeRefreshLayout refreshLayout;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_list_activity);
        
        // The no-data text starts hidden so it is not visible while the first page loads.
        findViewById(IdRes.noDataText).setVisibility(View.GONE);
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        headerView.setTitle(StringRes.trade_record);
        
        recordView = (RecyclerView) findViewById(IdRes.recyclerView);
        
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recordView.setLayoutManager(layoutManager);
        
        recordList = new ArrayList();
        // TradeRecordCallback serves as the adapter's listener here and, in loadRecords, as the
        // network reply handler.
        recordAdapter = new RecordAdapter(this, recordList, new TradeRecordCallback(this), 1);
        recordView.setAdapter(recordAdapter);
        
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(new TradeRecordRefreshListener(this));
        
        loadRecords();
    }
    
    public final void loadRecords() {
        // The inherited isLoading flag drops overlapping requests; the page comes from the
        // inherited pageNum.
        if (isLoading) return;
        isLoading = true;
        
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        HttpClient.post("orders/record", params, new TradeRecordCallback(this));
    }
}
