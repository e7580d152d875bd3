/*
 * onCreateView wires the refresh control, list and adapters, then fires the first page, the
 * top-user request and the location prompt in that order; loadPage is guarded by loading, and
 * loadTopUsers is not.
 */
package obfuscated;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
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
 * The home page (main page 0): nearby users, 50 a page, sent with the main screen's position (the
 * server prefers the user's last reported one), under a strip of top users
 * (UserListCallback 1 and 0, HomeRankAdapter). Pull-to-refresh reloads both from page 1.
 */
public class NearUserFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * loadPage sets this to block overlapping page requests; nothing in this class clears it, so
     * another page is sent only once something sets it back to false.
     */
    public boolean loading;
    public SwipeRefreshLayout refreshLayout;
    public View emptyView;
    /**
     * Both lists are final and handed to the adapters by reference, so filling a list and
     * notifying its adapter updates the screen.
     */
    public final ArrayList nearUserList = new ArrayList();
    public final ArrayList topUserList = new ArrayList();
    public TopUserAdapter topAdapter;
    public HomeRankAdapter nearAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes.home_layout, container, false);
        refreshLayout = view.findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        emptyView = view.findViewById(IdRes.noDataText);
        RecyclerView recyclerView = view.findViewById(IdRes.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        topAdapter = new TopUserAdapter(getContext(), topUserList);
        nearAdapter = new HomeRankAdapter(getContext(), nearUserList, topAdapter, new UserListCallback(this, 1));
        recyclerView.setAdapter(nearAdapter);
        // The first page goes out before requestLocation, so it carries whatever latitude and
        // longitude MainActivity holds at that moment.
        loadPage();
        loadTopUsers();
        requestLocation();
        return view;
    }

    /**
     * Asked once, when the page is made: with a location provider on, the location permission
     * (MainActivity's result 100 finds and reports the address); with both off, the location
     * settings (MainActivity's result 102).
     */
    public final void requestLocation() {
        MainActivity main = (MainActivity) getActivity();
        LocationManager lm = (LocationManager) main.getSystemService(Context.LOCATION_SERVICE);
        if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            Defaults.requestPermissions(main, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, 100);
        } else {
            main.startActivityForResult(new Intent("android.settings.LOCATION_SOURCE_SETTINGS"), 102);
        }
    }

    @Override
    public void onRefresh() {
        // pageNum is reset to 1 either way, but if a page request is still in flight, loading
        // stays true and loadPage returns at once, while loadTopUsers still sends.
        pageNum = 1;
        loadPage();
        loadTopUsers();
    }

    public final void loadPage() {
        if (loading) return;
        loading = true;
        HashMap params = new HashMap();
        params.put("pageNum", String.valueOf(pageNum));
        // Values are sent as strings: page 1 gives pageNum "1", and pageSize is always "50".
        params.put("pageSize", String.valueOf(50));
        // The coordinates come from the static MainActivity.instance, turned into text by
        // String.valueOf.
        params.put("lat", String.valueOf(MainActivity.instance.latitude));
        params.put("lng", String.valueOf(MainActivity.instance.longitude));
        HttpClient.post("user/near", params, new UserListCallback(this, 1));
    }

    public final void loadTopUsers() {
        // The top-user request takes no parameters, so an empty map is posted.
        HttpClient.post("user/top", new HashMap(), new UserListCallback(this, 0));
    }
}
