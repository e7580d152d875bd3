package obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home page: the newest works (works/last), 50 a page, in a 3-column grid; page 1 replaces
 * the grid, later pages are appended. Pull-to-refresh reloads from page 1.
 */
public class MainHomeFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, AdapterListener, PageListener {
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public final ArrayList works = new ArrayList();
    public WorksHeaderAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.works_fragment, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(IdRes.noDataText);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, ActivityGuard.dpToPx(3.0f, getContext()), 0));
        adapter = new WorksHeaderAdapter(getContext(), works, null, this);
        recyclerView.setAdapter(adapter);
        loadWorks();
        return view;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadWorks();
    }

    public final void loadWorks() {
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
        pageNum = json.optInt("pageNum");
        hasNextPage = json.optBoolean("hasNextPage");
        JSONArray rows = json.optJSONArray("rows");
        if (pageNum == 1) {
            works.clear();
        }
        for (int i = 0; rows != null && i < rows.length(); i++) {
            works.add(WorkItem.fromJson(rows.optJSONObject(i)));
        }
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(works.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailure(Exception e) {
        isLoading = false;
        refreshLayout.setRefreshing(false);
    }
}
