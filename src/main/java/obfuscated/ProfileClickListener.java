/*
 * Handles taps on another user's profile screen, where the action fixed at construction decides
 * what a tap does: chat or unlock, donate, close, open comments, toggle follow, open the follow or
 * fans list, report, or a verified unlock. Several branches must first pass
 * ActivityGuard.isAllowed, and the branches that read userInfo check it for null first. Follow-up
 * work is handed to OtherProfileCallback objects built with a mode number.
 */
package obfuscated;

import android.content.Intent;
import android.view.View;

import java.util.HashMap;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.activity.FansActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.application.XApplication;

/**
 * One listener type serves several profile buttons. The action value picks the behavior, and any
 * value above 4 other than 6 and 7 (the follow and fans counts) and 8 (report) falls to the
 * default branch.
 */
public final class ProfileClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime; it picks the onClick branch.
     */
    public final int action;
    public final OtherProfileActivity activity;

    public ProfileClickListener(OtherProfileActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Chat needs a loaded profile whose uid differs from the signed-in user's, so a
                // tap on your own profile does nothing.
                if (ActivityGuard.isAllowed(this.activity) && this.activity.userInfo != null && !XApplication.instance.userEntity.uid.equals(this.activity.userInfo.uid)) {
                    // Without a follow, the tap calls unlockWorks instead of opening chat.
                    if (!this.activity.userInfo.followed) {
                        this.activity.unlockWorks();
                        return;
                    }
                    Intent intent = new Intent(this.activity, ChatActivity.class);
                    intent.putExtra("uid", this.activity.userInfo.uid);
                    intent.putExtra("avatar", this.activity.userInfo.avatar);
                    intent.putExtra("name", this.activity.userInfo.name);
                    this.activity.startActivity(intent);
                    return;
                }
                return;
            case 1:
                if (ActivityGuard.isAllowed(this.activity) && this.activity.userInfo != null) {
                    DonateDialog donateDialog = new DonateDialog(this.activity);
                    donateDialog.objectId = this.activity.userId;
                    donateDialog.payType = 1;
                    donateDialog.open();
                    return;
                }
                return;
            case 2:
                this.activity.finish();
                return;
            case 3:
                if (ActivityGuard.isAllowed(this.activity)) {
                    this.activity.commentList = new CommentListView(this.activity);
                    this.activity.commentList.show(this.activity.findViewById(IdRes.rootLayout), this.activity.userId, true, new OtherProfileCallback(this.activity, 6));
                    int commentMsg = StringRes.biz_comment_hit;
                    // The locked message replaces the default hint only when the profile is loaded
                    // and not followed; a null userInfo keeps biz_comment_hit.
                    if (this.activity.userInfo != null && !this.activity.userInfo.followed) {
                        commentMsg = StringRes.lock_comment_msg;
                    }
                    this.activity.commentList.getSendTextView().setText(this.activity.getString(commentMsg));
                    return;
                }
                return;
            case 4:
                if (ActivityGuard.isAllowed(this.activity) && this.activity.userInfo != null) {
                    // The count changes before the request is sent, moving by one toward the new
                    // state: followed with 5 fans shows 4, and unfollowed with 5 shows 6. An
                    // unfollow from 0 would give -1 and is clamped to 0.
                    int fansCount = this.activity.userInfo.fansCount;
                    if (this.activity.userInfo.followed) {
                        fansCount--;
                    } else {
                        fansCount++;
                    }
                    if (fansCount < 0) {
                        fansCount = 0;
                    }
                    this.activity.userInfo.setFansCount(fansCount);
                    UserInfo profileData = this.activity.userInfo;
                    // The flag flips after the count so the count logic above reads the old state.
                    profileData.followed = !profileData.followed;
                    this.activity.refreshFollowButton();
                    HashMap params = new HashMap<>();
                    params.put("objUid", this.activity.userId);
                    // Uses the already flipped flag: a user now followed sends 1, and one now
                    // unfollowed sends 2.
                    params.put("type", !this.activity.userInfo.followed ? 2 : 1);
                    HttpClient.post("attention/save", params, new OtherProfileCallback(this.activity, 3));
                    return;
                }
                return;
            case 6:
            case 7: {
                // The follow and fans counts open those lists (FansActivity page 0 or 1).
                Intent fans = new Intent(this.activity, FansActivity.class);
                fans.putExtra("uid", this.activity.userId);
                fans.putExtra("index", this.action - 6);
                this.activity.startActivity(fans);
                return;
            }
            case 8:
                // A report: the business comment's popup for text and images, its task in mode 7
                // (blacklist/add with the text as the reason).
                OtherProfileCallback reportCallback = new OtherProfileCallback(this.activity, 7);
                // The popup is created only when UploadManager's init returns true for mode 7;
                // otherwise the tap does nothing.
                if (ActivityGuard.isAllowed(this.activity) && UploadManager.getInstance().init(7, this.activity.userId, reportCallback)) {
                    this.activity.commentPopup = new CommentPopup(this.activity);
                    reportCallback.onDismiss();
                }
                return;
            default:
                // Unlike case 0, this unlock also needs ActivityGuard.isVerified.
                if (ActivityGuard.isAllowed(this.activity) && ActivityGuard.isVerified(this.activity)) {
                    this.activity.unlockWorks();
                    return;
                }
                return;
        }
    }
}
