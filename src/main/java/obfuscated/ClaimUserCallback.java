/*
 * Handles two kinds of HTTP result for the profile edit screen, chosen by mode. In mode 0 the
 * response is a load of claimed users: the rows fill the activity's claimedUsers list and a
 * RunnableTask is posted 200 ms later on a new Handler. In any other mode the response is the
 * result of a claim: the profile and user list are refreshed and a success dialog or a failure
 * toast is shown. As a selection listener it shows a confirm dialog before a chosen user is
 * claimed, and onDismiss clears claimedPanel. State is shared through the activity's isLoading,
 * claimedUsers and claimedPanel fields.
 */
package obfuscated;

import android.os.Handler;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.EditProfileActivity;

public final class ClaimUserCallback implements HttpCallback, ClaimSelectionListener {
   public final int mode;
   public final EditProfileActivity activity;

   public ClaimUserCallback(EditProfileActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onResponse(int code, String message, JSONObject body) {
      switch (this.mode) {
         case 0:
            // isLoading is cleared before the result is checked, so a failed or empty load still
            // lets another load start.
            this.activity.isLoading = false;
            if (code == 200 && body != null) {
               Logger.log("load claimed user success");
               JSONArray rows = body.optJSONArray("rows");
               if (rows != null && rows.length() > 0) {
                  // The list is filled only while no helper is shown. onDismiss clears
                  // claimedPanel, which allows a later load to fill it again.
                  if (this.activity.claimedPanel == null) {
                     if (this.activity.claimedUsers == null) {
                        this.activity.claimedUsers = new ArrayList();
                     }

                     // Clearing before adding replaces the earlier rows, so repeated loads don't
                     // stack duplicates.
                     this.activity.claimedUsers.clear();

                     for(int i = 0; i < rows.length(); ++i) {
                        this.activity.claimedUsers.add(UserInfo.fromJson(rows.optJSONObject(i)));
                     }

                     if (this.activity.claimedUsers.size() != 0) {
                        (new Handler()).postDelayed(new RunnableTask(13, this), 200L);
                        return;
                     }
                  }
               }
            } else {
               Logger.log("load claimed user failed");
            }
            break;
         default:
            if (code == 200 && body != null) {
               Logger.log("claimed success");
               MyProfileFragment.instance.loadUserInfo();
               // The user list is refreshed only when that fragment instance exists.
               if (UserListFragment.instance != null) UserListFragment.instance.refresh();
               (new ConfirmDialog(this.activity)).showWithCallback(
                  this.activity.getString(StringRes.claimed_success),
                  this.activity.getString(StringRes.ok),
                  false,
                  new MultiCallback(25, this)
               );
               return;
            }

            Logger.log("claimed failed");
            Toast.makeText(this.activity, StringRes.claimed_failed, Toast.LENGTH_LONG).show();
      }

   }

   @Override
   public final void showConfirmDialog(UserInfo user) {
      ConfirmDialog dialog = new ConfirmDialog(activity);
      // The TaskCallback carries the selected user along with this listener.
      dialog.showWithCallback(activity.getString(StringRes.claimed_confirm), activity.getString(StringRes.claimed), true, new TaskCallback(this, user, 15));
   }

   @Override
   public final void onFailure(Exception e) {
      // Mode 0 drops failures silently; only a failed claim tells the user, with the same toast as
      // a rejected response.
      switch (this.mode) {
         case 0:
            return;
         default:
            Logger.log("claimed failed");
            Toast.makeText(this.activity, StringRes.claimed_failed, Toast.LENGTH_LONG).show();
      }
   }

   @Override
   public final void onDismiss() {
      this.activity.claimedPanel = null;
   }
}
