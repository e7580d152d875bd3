/*
 * Serves the profile fragment in two roles chosen by action. With action 1 it handles pages of the
 * user's works and drives paging. With any other action it fills the profile header from
 * XApplication's userEntity, or shows the not-logged-in state on failure. The paging methods share
 * the fragment's pageNum, isLoading and hasNextPage: loadMore moves pageNum forward, and the
 * matching response either confirms it or steps it back.
 */
package obfuscated;

import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

public final class ResponseHandler implements AdapterListener, HttpCallback {
    /**
     * 1 selects the works-list paths; any other value selects the user-info paths.
     */
    public final int action;
    public final MyProfileFragment fragment;

    public ResponseHandler(MyProfileFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception error) {
        MyProfileFragment myProfileFragment = this.fragment;
        switch (this.action) {
            case 1:
                // Clearing loading lets paging ask for more after a failure (the same page again)
                // and stops the refresh spinner.
                myProfileFragment.isLoading = false;
                myProfileFragment.refreshLayout.setRefreshing(false);
                // Steps back the page that loadMore advanced, so a retry asks for the same page;
                // page 1 is never lowered.
                if (myProfileFragment.pageNum > 1) myProfileFragment.pageNum--;
                return;
            default:
                // Dereferences the instance first, so a null XApplication.instance throws here
                // before checkAuthorized runs.
                XApplication.instance.getClass();
                // Only the unauthorized case changes the UI; any other failure here is ignored.
                if (!XApplication.checkAuthorized()) {
                    myProfileFragment.showNotLoggedIn();
                    return;
                }
                return;
        }
    }

    @Override
    public final void onResponse(int code, String message, JSONObject body) {
        MyProfileFragment myProfileFragment = this.fragment;
        switch (this.action) {
            case 1:
                myProfileFragment.isLoading = false;
                myProfileFragment.refreshLayout.setRefreshing(false);
                // A non-200 code or a missing body counts as a failure and undoes the page step,
                // as onFailure does.
                if (code != 200 || body == null) {
                    Logger.log("report works failed");
                    if (myProfileFragment.pageNum > 1) myProfileFragment.pageNum--;
                    return;
                }
                Logger.log("request works success");
                // The server's page number replaces the local one; optInt gives 0 when the key is
                // absent, and page 0 neither clears nor reloads the list.
                myProfileFragment.pageNum = body.optInt("pageNum");
                myProfileFragment.hasNextPage = body.optBoolean("hasNextPage");
                JSONArray rows = body.optJSONArray("rows");
                // An empty or absent rows array leaves the list as it is, but empties it on page 1.
                if (rows != null && rows.length() != 0) {
                    ArrayList<WorkItem> works = new ArrayList<>();
                    for (int i = 0; i < rows.length(); i++) {
                        works.add(WorkItem.fromJson(rows.optJSONObject(i)));
                    }
                    // Page 1 replaces the whole list, and later pages append, so page 3 adds its
                    // rows after those of pages 1 and 2.
                    if (myProfileFragment.pageNum == 1) {
                        myProfileFragment.works.clear();
                    }
                    myProfileFragment.works.addAll(works);
                    myProfileFragment.worksAdapter.notifyDataSetChanged();
                    return;
                } else if (myProfileFragment.pageNum == 1) {
                    myProfileFragment.works.clear();
                    myProfileFragment.worksAdapter.notifyDataSetChanged();
                }
                return;
            default:
                myProfileFragment.showUserInfo();
                UserInfo user = XApplication.instance.userEntity;
                myProfileFragment.idView.setText(String.format("ID: %s", user.uid));
                myProfileFragment.idView.setVisibility(View.VISIBLE);
                myProfileFragment.nameView.setText(user.name);
                myProfileFragment.loadAvatar();
                ((ImageView) myProfileFragment.rootView.findViewById(IdRes.genderImg)).setImageResource(user.gender == 0 ? DrawableIds.icon_girl : DrawableIds.icon_boy);
                return;
        }
    }

    @Override
    public final boolean hasMore() {
        // Reads the fragment's field at each call, so paging sees the latest hasNextPage set by
        // onResponse.
        return this.fragment.hasNextPage;
    }

    @Override
    public final boolean isLoading() {
        // Reads the fragment's field at each call; both callbacks clear it, so paging can resume
        // after a success or a failure.
        return this.fragment.isLoading;
    }

    @Override
    public final void loadMore() {
        MyProfileFragment myProfileFragment = this.fragment;
        // pageNum moves ahead before loading (and back if the load fails). For example, after page
        // 2 has loaded, this requests page 3.
        myProfileFragment.pageNum += 1;
        myProfileFragment.loadWorks();
    }
}
