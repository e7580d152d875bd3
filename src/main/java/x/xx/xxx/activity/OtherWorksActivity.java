/*
 * Lists works in a three-column grid from one of three sources picked by intent extras: a tag, the
 * user's liked works or the user's donated works. onCreate checks the extras, sets the title,
 * wires swipe refresh and the adapter, and loads the first page. loadWorks chooses the endpoint
 * from the same fields, and WorksCallback handles the reply.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import obfuscated.ActivityGuard;
import obfuscated.BaseActivity;
import obfuscated.GridSpacingDecoration;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.OtherWorksRefreshListener;
import obfuscated.AppUtils;
import obfuscated.StringRes;
import obfuscated.WorksCallback;
import obfuscated.WorksHeaderAdapter;

import x.xx.xxx.view.HeaderView;

public class OtherWorksActivity extends BaseActivity {
    
    public static final int DEFAULT_INT = 0;
    
    public String tag;
    public boolean isMyLikeWorks;
    public boolean isMyDonateWorks;
    public RecyclerView worksList;
    public ArrayList worksItems;
    public WorksHeaderAdapter worksAdapter;
    public SwipeRefreshLayout refreshLayout;
    public boolean refreshing;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.common_list_activity);
        
        Bundle extras = getIntent().getExtras();
        // Without extras there is no source to list, so the activity closes before any view is
        // wired.
        if (extras == null) {
            finish();
            return;
        }
        
        tag = extras.getString("tag", "");
        isMyLikeWorks = extras.getBoolean("isMyLikeWorks", false);
        isMyDonateWorks = extras.getBoolean("isMyDonateWorks", false);
        
        // An empty tag with both flags false leaves no source and the screen closes; a tag of ""
        // with isMyLikeWorks true stays open.
        if (!AppUtils.notEmpty(tag) && !isMyLikeWorks && !isMyDonateWorks) {
            finish();
            return;
        }
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        // Title precedence is likes, then donations, then the tag text itself.
        if (isMyLikeWorks) {
            headerView.setTitle(StringRes.my_like_works);
        } else if (isMyDonateWorks) {
            headerView.setTitle(StringRes.my_donate_works);
        } else {
            headerView.setTitle(tag);
        }
        
        findViewById(IdRes.noDataText).setVisibility(View.GONE);
        
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(new OtherWorksRefreshListener(this));
        
        worksList = (RecyclerView) findViewById(IdRes.recyclerView);
        worksItems = new ArrayList();
        // No header view here; the adapter gets only the shared list and the callback.
        worksAdapter = new WorksHeaderAdapter(this, worksItems, (View) null, new WorksCallback(this));
        worksList.setAdapter(worksAdapter);
        
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        worksList.setLayoutManager(layoutManager);
        int itemOffset = ActivityGuard.dpToPx(3.0f, this);
        // The column count 3 passed here must match the span count of the GridLayoutManager above.
        worksList.addItemDecoration(new GridSpacingDecoration(3, itemOffset, 0));
        
        loadWorks();
    }
    
    public final void loadWorks() {
        // The inherited isLoading blocks a second request until something outside this method
        // clears it.
        if (isLoading) return;
        isLoading = true;
        
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        
        String endpoint;
        // A non-empty tag wins and adds the tag parameter for works/tag; otherwise isMyDonateWorks
        // selects works/donates and every other case works/likes.
        if (AppUtils.notEmpty(tag)) {
            params.put("tag", tag);
            endpoint = "works/tag";
        } else {
            endpoint = isMyDonateWorks ? "works/donates" : "works/likes";
        }
        
        HttpClient.post(endpoint, params, new WorksCallback(this));
    }
}
