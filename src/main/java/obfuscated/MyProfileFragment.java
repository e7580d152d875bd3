/*
 * Shows the signed-in user's own profile: avatar, name, ID, a header of counts, signature and
 * album strip, and a three-column grid of the user's works. onCreateView finds the views, wires
 * click and refresh listeners, builds the adapter around a shared works list and calls refresh.
 * refresh takes one of two paths. The logged-in path requests user info and the works page. The
 * other path is showNotLoggedIn, which resets every field. Network results come back through
 * ResponseHandler instances bound to this fragment, and the static instance lets other screens
 * reload the user info.
 */
package obfuscated;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.RoundImageView;

public class MyProfileFragment extends BaseFragment {

    /**
     * Set in onCreate to the most recently created fragment; OtherProfileCallback calls
     * loadUserInfo through it after an unlock.
     */
    public static MyProfileFragment instance;
    public View rootView;
    public RoundImageView avatarView;
    public TextView nameView;
    public TextView idView;
    public SwipeRefreshLayout refreshLayout;
    public ArrayList works;
    public WorksHeaderAdapter worksAdapter;
    public ProfileHeaderHolder headerHolder;
    public RecyclerView recyclerView;
    public boolean refreshing;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to container here. The fragment framework attaches it.
        rootView = inflater.inflate(LayoutRes.my_profile, container, false);
        avatarView = rootView.findViewById(IdRes.avatarImg);
        nameView = rootView.findViewById(IdRes.nameTxt);
        idView = rootView.findViewById(IdRes.idTxt);
        // The ID line opens the share popup.
        idView.setOnClickListener(new MyProfileClickListener(this, 8));

        // Personal Center Click Avatar
        avatarView.setOnClickListener(new MyProfileClickListener(this, 0));
        // Personal Center
        refreshLayout = rootView.findViewById(IdRes.refreshLayout);
        // Personal Center Swipe Refresh Listener
        refreshLayout.setOnRefreshListener(new RefreshForwarder(this));
        // Personal Center Click Edit
        rootView.findViewById(IdRes.editBtn).setOnClickListener(new MyProfileClickListener(this, 1));
        // Personal Center Click Avatar2
        rootView.findViewById(IdRes.avatarImg).setOnClickListener(new MyProfileClickListener(this, 2));
        // Personal Center Click Setting
        rootView.findViewById(IdRes.settingBtn).setOnClickListener(new MyProfileClickListener(this, 3));

        // The holder is created before the adapter because the adapter constructor takes it, and
        // the count listeners below need its text views.
        headerHolder = new ProfileHeaderHolder(getActivity());
        // The follow and fans counts open those lists; the liked and donated works counts those works.
        headerHolder.firstCountTxt.setOnClickListener(new MyProfileClickListener(this, 4));
        headerHolder.secondCountTxt.setOnClickListener(new MyProfileClickListener(this, 5));
        headerHolder.thirdCountTxt.setOnClickListener(new MyProfileClickListener(this, 6));
        headerHolder.fifthCountTxt.setOnClickListener(new MyProfileClickListener(this, 7));
        recyclerView = rootView.findViewById(IdRes.recyclerView);
        // The adapter holds this same list. It is changed in place and then notifyDataSetChanged()
        // is called, as in showNotLoggedIn.
        works = new ArrayList();
        worksAdapter = new WorksHeaderAdapter(getActivity(), works, headerHolder, new ResponseHandler(this, 0));
        recyclerView.setAdapter(worksAdapter);

        // Keep the column count of 3 here and the 3 given to GridSpacingDecoration in step.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new HeaderSpanLookup(1, this));
        recyclerView.setLayoutManager(gridLayoutManager);
        final int dpSize = ActivityGuard.dpToPx(3.0f, getContext());
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, dpSize, 1));
        // refresh can reach showNotLoggedIn, which needs refreshLayout, headerHolder, works,
        // worksAdapter, idView, nameView and avatarView, so this call must stay after they are all
        // set.
        refresh();
        return rootView;
    }

    // Open Edit User Profile
    public static void openEditProfile(MyProfileFragment fragment) {
        // Does nothing unless the host activity is active and user info has been loaded, so a tap
        // before user/info returns opens nothing.
        if (ActivityGuard.isActive(fragment.getActivity())) {
            if (XApplication.instance.userEntity != null) {
                fragment.startActivity(new Intent(fragment.getContext(), EditProfileActivity.class));
            }
        }
    }

    /**
     * Runs both at view creation and from the swipe listener. The logged-out branch stops the
     * spinner itself because it sends no request.
     */
    public final void refresh() {
        if (XApplication.instance.checkAuthorized()) {
            loadUserInfo();
            loadWorks();
        } else {
            showNotLoggedIn();
            refreshLayout.setRefreshing(false);
        }
    }

    public final void loadWorks() {
        // Returns at once while a works request is flagged as running, so repeated pulls do not
        // stack requests; this method only sets the flag.
        if (isLoading) return;
        isLoading = true;

        HashMap map = new HashMap();
        // Asks for page pageNum of the user's own works, 50 per page.
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(50));
        map.put("isSelfWorks", "1");
        HttpClient.request("works/last", map, new ResponseHandler(this, 1));
    }

    public final void loadAvatar() {
        UserInfo userInfo = XApplication.instance.userEntity;
        // Passes a null URL when no user info is loaded, so a missing userEntity does not throw
        // here.
        ActivityGuard.loadAvatar(avatarView, userInfo == null ? null : userInfo.avatar);
    }

    public final void loadUserInfo() {
        // Checks authorization itself because refreshBalance and OtherProfileCallback call it
        // directly, not only through refresh.
        if (!XApplication.instance.checkAuthorized()) {
            return;
        }
        HttpClient.request("user/info", null, new TaskCallback(XApplication.instance, new ResponseHandler(this, 2), 22));
    }

    /**
     * The balance comes with the user info (after a donation or a recharge), so it is reloaded.
     */
    public final void refreshBalance() {
        loadUserInfo();
    }

    /**
     * Resets the screen to the logged-out state: all five counts read 0, the signature and ID are
     * cleared, the album strip and ID line are hidden and the works list is emptied in place.
     */
    public final void showNotLoggedIn() {
        ProfileHeaderHolder profileHeaderHolder = headerHolder;
        profileHeaderHolder.firstCountTxt.setText("0");
        profileHeaderHolder.secondCountTxt.setText("0");
        profileHeaderHolder.thirdCountTxt.setText("0");
        profileHeaderHolder.fourthCountTxt.setText("0");
        profileHeaderHolder.fifthCountTxt.setText("0");
        profileHeaderHolder.signatureTxt.setText("");
        profileHeaderHolder.albumLayout.setVisibility(View.GONE);
        works.clear();
        worksAdapter.notifyDataSetChanged();
        idView.setText("");
        idView.setVisibility(View.GONE);
        nameView.setText(requireContext().getResources().getString(StringRes.not_login));
        avatarView.setImageResource(DrawableIds.default_avatar);
    }

    /**
     * Reads XApplication.instance.userEntity without a null check, so it must run only after user
     * info has been loaded.
     */
    public final void showUserInfo() {
        ProfileHeaderHolder profileHeaderHolder = headerHolder;
        UserInfo userEntity = XApplication.instance.userEntity;

        profileHeaderHolder.firstCountTxt.setText(String.valueOf(userEntity.firstCount));
        profileHeaderHolder.secondCountTxt.setText(String.valueOf(userEntity.secondCount));
        profileHeaderHolder.thirdCountTxt.setText(String.valueOf(userEntity.thirdCount));
        profileHeaderHolder.fourthCountTxt.setText(String.valueOf(userEntity.fourthCount));
        profileHeaderHolder.fifthCountTxt.setText(String.valueOf(userEntity.fifthCount));
        profileHeaderHolder.signatureTxt.setText(String.valueOf(userEntity.signature));

        List albumList = userEntity.albums;
        // Visibility follows albumCount, not the list size: with albumCount 0 the strip is hidden
        // even if albums holds entries. A new ImageStripAdapter is built on every call, given the
        // recycler's layout height.
        if (userEntity.albumCount > 0) {
            profileHeaderHolder.albumRecycler.setAdapter(new ImageStripAdapter(profileHeaderHolder.getContext(), albumList,
                    profileHeaderHolder.albumRecycler.getLayoutParams().height,
                    true, new ModeDispatcher(23, profileHeaderHolder)));
            profileHeaderHolder.albumLayout.setVisibility(View.VISIBLE);
        } else {
            profileHeaderHolder.albumLayout.setVisibility(View.GONE);
        }
    }

}
