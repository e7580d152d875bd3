/*
 * Shows a paged list of users for one user id, either the users they follow or their fans, chosen
 * by the "type" argument. onCreate reads "uid" and "type" from the fragment arguments, so both
 * must be set before the fragment is created. onCreateView builds the list, the empty-data text
 * and the pull-to-refresh, then requests the first page through loadData.
 */
package obfuscated;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;

import x.xx.xxx.R;

public class UserListFragment extends BaseFragment {
    /**
     * Points to the fragment whose onCreate ran last and is never cleared here.
     */
    public static UserListFragment instance;
    public UserListAdapter adapter;
    public String listType;
    public TextView noDataText;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public String userId;
    public ArrayList users;

    // Type "1" lists the users this user follows, any other type lists the fans.
    public final void loadData() {
        // Drops the call while a request is pending; this method only sets the flag, never clears
        // it.
        if (this.isLoading) {
            return;
        }
        this.isLoading = true;
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", this.userId);
        map.put("pageNum", String.valueOf(this.pageNum));
        map.put("pageSize", String.valueOf(50));
        // The reply goes to a ModeDispatcher holding this fragment; a missing "type" argument
        // makes the equals call throw.
        HttpClient.request(this.listType.equals("1") ? "user/follows" : "user/fans", map, new ModeDispatcher(17, this));
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        instance = this;
        // Throws if the fragment was created without an arguments Bundle.
        this.userId = getArguments().getString("uid");
        this.listType = getArguments().getString("type");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_list_layout, container, false);
        this.recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        this.noDataText = (TextView) view.findViewById(R.id.noDataText);
        this.refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.refreshLayout);
        this.refreshLayout.setOnRefreshListener(new UserListRefreshListener(this));
        this.users = new ArrayList<>();
        this.adapter = new UserListAdapter(getContext(), this.users, this);
        this.recyclerView.setAdapter(this.adapter);
        // The false argument means items are not laid out in reverse.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        // The first page is requested as soon as the views exist.
        loadData();
        return view;
    }

    /**
     * Starts the list again from the first page, as a pull-to-refresh does.
     */
    public final void refresh() {
        // If a load is still pending, pageNum stays 1 but loadData sends nothing.
        this.pageNum = 1;
        loadData();
    }
}
