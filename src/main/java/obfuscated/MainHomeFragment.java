/*
 * Loads the works feed page by page into a vertical ViewPager2. loadWorks is the only request
 * path: loadMore advances pageNum, pull-to-refresh resets it to 1, and isLoading keeps a second
 * request from starting while one is out. onResponse takes pageNum and hasNextPage from the
 * server's answer. It clears the list only for page 1, appends rows otherwise, and always stops
 * the refresh spinner.
 */
package obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The find page (black): the newest works (works/last), one full page each in a vertical pager
 * (WorksAdapter), 50 a page; page 1 replaces the list, the next page is asked for when one of the
 * last three works is shown. Pull-to-refresh reloads from page 1.
 */
public class MainHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterListener, HttpCallback {
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public final ArrayList works = new ArrayList();
    public WorksAdapter adapter;
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.works_fragment, container, false);
        refreshLayout = view.findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(IdRes.noDataText);
        adapter = new WorksAdapter(getContext(), works, this);
        adapter.setCanShowDel(true);
        adapter.setCanShowProfile(true);
        adapter.setRootLayout(view.findViewById(IdRes.rootLayout));
        viewPager = view.findViewById(IdRes.viewPager);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Example: with 50 works loaded, selecting position 47 (50 − 3) or later asks for
                // the next page, while positions up to 46 do not.
                if (hasMore() && !isLoading() && position >= works.size() - 3) {
                    loadMore();
                }
            }
        });
        loadWorks();
        return view;
    }

    @Override
    public void onRefresh() {
        // The old works stay visible until the page-1 answer arrives and clears them.
        pageNum = 1;
        loadWorks();
    }

    public final void loadWorks() {
        // A refresh during a load is dropped here; its spinner stops when the running request
        // answers.
        if (isLoading) return;
        isLoading = true;
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        HttpClient.request("works/last", params, this);
    }

    @Override
    public boolean hasMore() {
        return hasNextPage;
    }

    @Override
    public boolean isLoading() {
        return isLoading;
    }

    @Override
    public void loadMore() {
        pageNum++;
        loadWorks();
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        isLoading = false;
        refreshLayout.setRefreshing(false);
        if (code != 200 || json == null) {
            Logger.log("load works failed");
            return;
        }
        // The server's page number replaces the local one; if it is missing, optInt gives 0 and
        // the list is not cleared.
        pageNum = json.optInt("pageNum");
        hasNextPage = json.optBoolean("hasNextPage");
        JSONArray rows = json.optJSONArray("rows");
        if (pageNum == 1) {
            works.clear();
        }
        // A missing rows array adds nothing, but the adapter and empty view are still refreshed.
        for (int i = 0; rows != null && i < rows.length(); i++) {
            works.add(WorkItem.fromJson(rows.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(works.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        // Failure only clears the loading flag and the spinner, so a later page change or refresh
        // can try again.
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }
}
