/*
 * On a swipe to refresh, resets the other user's profile screen to page 1, marks it refreshing and
 * reloads its works. It also requests user/info again for the same uid with a loading indicator
 * shown. The reply is handled by OtherProfileCallback in mode 2.
 */
package obfuscated;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.HashMap;

import x.xx.xxx.activity.OtherProfileActivity;

public final class ProfileRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
   public final OtherProfileActivity activity;
   public ProfileRefreshListener(OtherProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onRefresh() {
      OtherProfileActivity activity = this.activity;
      activity.pageNum = 1;
      activity.refreshing = true;
      activity.loadWorks();
      HashMap params = new HashMap();
      params.put("uid", activity.userId);
      activity.showLoading();
      HttpClient.request("user/info", params, new OtherProfileCallback(activity, 2));
   }
}
