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

import x.xx.xxx.activity.MainActivity;

/**
 * The "find" page: users near the main screen's position, 50 a page, under a strip of top users
 * (UserListCallback 1 and 0, HomeRankAdapter). Pull-to-refresh reloads both from page 1.
 */
public class NearUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    public boolean loading;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    public final ArrayList nearUserList = new ArrayList();
    public final ArrayList topUserList = new ArrayList();
    public TopUserAdapter topAdapter;
    public HomeRankAdapter nearAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.home_layout, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(IdRes.noDataText);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topAdapter = new TopUserAdapter(getContext(), topUserList);
        nearAdapter = new HomeRankAdapter(getContext(), nearUserList, topAdapter, new UserListCallback(this, 1));
        recyclerView.setAdapter(nearAdapter);
        loadPage();
        loadTopUsers();
        return view;
    }

    @Override
    public void onRefresh() {
        pageNum = 1;
        loadPage();
        loadTopUsers();
    }

    public final void loadPage() {
        if (loading) return;
        loading = true;
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        params.put("lat", String.valueOf(MainActivity.instance.latitude));
        params.put("lng", String.valueOf(MainActivity.instance.longitude));
        HttpClient.post("user/near", params, new UserListCallback(this, 1));
    }

    public final void loadTopUsers() {
        HttpClient.post("user/top", new HashMap(), new UserListCallback(this, 0));
    }
}
