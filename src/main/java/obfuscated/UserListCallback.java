/*
 * Serves NearUserFragment as both the list's paging listener and the HTTP callback for two
 * requests, chosen by actionId: 1 is a page of nearby users, and any other value is the top-user
 * list. Paging reads the fragment's loading and hasNextPage flags, and loadMore advances pageNum
 * before calling loadPage. A nearby page replaces the list on page 1 and appends otherwise. Both
 * replies compute the current user's 1-based position, store it on nearAdapter and redraw item 0.
 */
package obfuscated;

import android.view.View;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.application.XApplication;

public final class UserListCallback implements AdapterListener, HttpCallback {
    public final NearUserFragment owner;
    public final int actionId;

    public UserListCallback(NearUserFragment owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (actionId) {
            case 1:
                // On failure the spinner and loading state are cleared and the list is left as it
                // was; the top-user failure only logs.
                owner.loading = false;
                owner.refreshLayout.setRefreshing(false);
                MainActivity.instance.hideLoading();
                return;
            default:
                Logger.log("load top user error");
                return;
        }
    }

    @Override
    public final boolean hasMore() {
        return owner.hasNextPage;
    }

    @Override
    public final boolean isLoading() {
        return owner.loading;
    }

    @Override
    public final void loadMore() {
        // pageNum is advanced before loadPage() so the request asks for the next page.
        owner.pageNum++;
        owner.loadPage();
    }

    @Override
    public final void onResponse(int code, String tag, JSONObject response) {
        switch (actionId) {
            case 1:
                owner.loading = false;
                owner.refreshLayout.setRefreshing(false);
                MainActivity.instance.hideLoading();
                if (code == 200 && response != null) {
                    Logger.log("load near user success");
                    // The server's page number replaces the local one; a missing key gives 0 for
                    // pageNum and false for hasNextPage.
                    owner.pageNum =
                            response.optInt("pageNum");
                    owner.hasNextPage = response
                            .optBoolean("hasNextPage");
                    JSONArray array =
                            response.optJSONArray("rows");

                    UserInfo currentUser = XApplication.instance.userEntity;
                    if (array.length() > 0) {
                        ArrayList<UserInfo> nearUsers = new ArrayList<>();
                        int myRank = 0;
                        for(int i = 0; i < array.length(); i++) {
                            UserInfo user = UserInfo.fromJson(array.optJSONObject(i));
                            nearUsers.add(user);
                            // The position is recorded only when the matching user's rank is above
                            // 0. On page 1 it is the index within this page plus 1; otherwise it
                            // is offset by the rows already held, e.g. 20 rows held and third on
                            // page 2 gives 23.
                            if (currentUser != null &&
                                    currentUser.uid.equals(user.uid)) {
                                if (user.rank > 0) {
                                    myRank = owner.pageNum == 1 ?
                                            nearUsers.size() :
                                            owner.nearUserList.size() + nearUsers.size();

                                }
                            }
                        }
                        // The clear comes after the loop because later pages read nearUserList's
                        // old size when computing the position.
                        if (owner.pageNum == 1) owner.nearUserList.clear();
                        owner.nearUserList.addAll(nearUsers);
                        owner.nearAdapter.notifyDataSetChanged();

                        // myRank stays 0 when the current user is absent or unranked; item 0 is
                        // refreshed after the full data-set change.
                        owner.nearAdapter.setMyNearRank(myRank);
                        owner.nearAdapter.notifyItemChanged(0);
                    } else if (owner.pageNum == 1) {
                        owner.nearUserList.clear();
                        owner.nearAdapter.notifyDataSetChanged();
                    }
                    // The empty view is shown whenever the list ends up with no rows, on both the
                    // filled and empty-page paths.
                    owner.emptyView.setVisibility(owner.nearUserList.size() > 0 ?
                            View.GONE : View.VISIBLE);
                } else
                    Logger.log("load near user failed");
                return;
            default:
                if (code == 200 && response != null) {
                    JSONArray array =
                            response.optJSONArray("rows");
                    Logger.logFormat("request top user：%d", array.length());

                    UserInfo currentUser = XApplication.instance.userEntity;
                    if (array.length() > 0) {
                        ArrayList<UserInfo> topUsers = new ArrayList<>();
                        int rank = 0;
                        for(int i = 0; i < array.length(); i++) {
                            UserInfo user = UserInfo.fromJson(array.optJSONObject(i));
                            topUsers.add(user);
                            if (currentUser != null &&
                                    currentUser.uid.equals(user.uid)) {
                                // rank is the 1-based position in the top list, kept only when the
                                // matching user's rank is above 0.
                                if (user.rank > 0) rank = topUsers.size();
                            }
                        }
                        // The top list is replaced as a whole with no paging; an empty rows array
                        // leaves both the list and the stored rank unchanged.
                        owner.topUserList.clear();
                        owner.topUserList.addAll(topUsers);
                        owner.topAdapter.notifyDataSetChanged();

                        // The top rank is stored on nearAdapter rather than topAdapter, and that
                        // adapter's item 0 is redrawn.
                        owner.nearAdapter.setMyTopRank(rank);
                        owner.nearAdapter.notifyItemChanged(0);
                    }
                }
                return;
        }
    }
}
