/*
 * One callback object serves the other-user profile screen for several requests, with actionType
 * choosing the branch: 0 unlock, 1 a page of works, 2 the user's info, 3 a follow toggle, anything
 * else a browse record. It also answers paging queries (hasMore, isLoading, loadMore), handles
 * comment submit results and the comment list's dismissal, and starts uploads. The state it reads
 * and writes is kept on the OtherProfileActivity it holds, such as pageNum, isLoading,
 * hasNextPage, worksItems and commentList, so its methods and the activity's must agree on them.
 */
package obfuscated;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.application.XApplication;

public final class OtherProfileCallback implements HttpCallback, AdapterListener, CommentListCallback, UploadResultListener {
    /**
     * Picks the branch in onFailure and onResponse; the other methods behave the same for every
     * value.
     */
    public final int actionType;

    public final OtherProfileActivity activity;

    public OtherProfileCallback(OtherProfileActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public void onResult(boolean isSuccessful) {
        OtherProfileActivity otherProfileActivity = activity;
        // A finishing activity gets no toast and no comment reload.
        if (otherProfileActivity.isFinishing()) return;

        if (isSuccessful) {
            if (otherProfileActivity.commentList != null) {
                // Resetting to page 1 before loadComments makes the reload start from the first
                // page rather than continue from where the list was.
                otherProfileActivity.commentList.pageNum = 1;
                otherProfileActivity.commentList.loadComments();
            }
        } else {
            Toast.makeText(otherProfileActivity, StringRes.submit_comment_failed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onFailure(Exception exp) {
        // Only actions 0 to 2 react to a network failure; follow toggles and browse records fail
        // silently.
        switch (actionType) {
            case 0: {
                OtherProfileActivity otherProfileActivity = activity;
                // hideLoading runs here as well as in onResponse, so for actions 0 and 2 the
                // loading state closes whichever way the request ends.
                otherProfileActivity.hideLoading();
                Toast.makeText(otherProfileActivity, StringRes.check_network, Toast.LENGTH_LONG).show();
                break;
            }
            case 1: {
                OtherProfileActivity otherProfileActivity = activity;
                // Clearing loading lets isLoading() return false again, so loadMore can fire
                // after a failed page, which asks for the same page again.
                otherProfileActivity.isLoading = false;
                otherProfileActivity.refreshLayout.setRefreshing(false);
                // Undoes the early increment from loadMore, but never below page 1: a failed page
                // 3 leaves pageNum at 2, a failed page 1 stays at 1.
                if (otherProfileActivity.pageNum > 1) otherProfileActivity.pageNum--;
                break;
            }
            case 2: {
                OtherProfileActivity otherProfileActivity = activity;
                otherProfileActivity.hideLoading();
                Toast.makeText(otherProfileActivity, StringRes.check_network, Toast.LENGTH_LONG).show();
                break;
            }
        }
    }

    @Override
    public void onMessageResult(CommentData commentData, String objId) {
        // Both comment actions (answer a comment, write one) end in the same startUpload call.
        OtherProfileActivity.startUpload(activity);
    }

    @Override
    public boolean hasMore() {
        // Reflects hasNextPage as last written by a successful works response.
        return activity.hasNextPage;
    }

    @Override
    public boolean isLoading() {
        return activity.isLoading;
    }

    @Override
    public void loadMore() {
        OtherProfileActivity otherProfileActivity = activity;
        // The counter is advanced before the request. A successful response then overwrites it
        // with the server's pageNum; a failed one steps it back.
        otherProfileActivity.pageNum++;
        otherProfileActivity.loadWorks();
    }

    @Override
    public void onAction(String objId) {
        // Like onMessageResult, ignores objId and only starts the upload.
        OtherProfileActivity.startUpload(activity);
    }

    @Override
    public void onResponse(int code, String message, JSONObject response) {
        switch (actionType) {
            case 0: {
                final OtherProfileActivity otherProfileActivity = activity;
                otherProfileActivity.hideLoading();

                // Unlock needs both code 200 and a body; anything else, including 200 with no
                // body, is reported as unlock_error.
                if (code == 200 && response != null) {
                    // The cached userInfo is marked unlocked and the header is rebound from it,
                    // without fetching the profile again.
                    otherProfileActivity.userInfo.setUnlocked(true);
                    ((ProfileHeaderView) otherProfileActivity.headerView).bind(otherProfileActivity.userInfo);

                    // commentList is null after onDismiss, so the hint text is only set while it
                    // is open.
                    if (otherProfileActivity.commentList != null) {
                        otherProfileActivity.commentList.getSendTextView().setText(otherProfileActivity.getString(StringRes.comment_hint));
                    }

                    Toast.makeText(otherProfileActivity, StringRes.unlock_success, Toast.LENGTH_LONG).show();
                    // Reloads the signed-in user's own info through the profile fragment's static
                    // instance.
                    MyProfileFragment.instance.loadUserInfo();

                } else {
                    Toast.makeText(otherProfileActivity, StringRes.unlock_error, Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 1: {
                OtherProfileActivity otherProfileActivity = activity;
                // The loading flag and spinner are cleared before the result is checked, so they
                // reset on success and on error codes alike.
                otherProfileActivity.isLoading = false;
                otherProfileActivity.refreshLayout.setRefreshing(false);

                if (code == 200 && response != null) {
                    Logger.log("request works success");
                    try {
                        otherProfileActivity.pageNum = response.optInt("pageNum");
                        otherProfileActivity.hasNextPage = response.optBoolean("hasNextPage");
                        JSONArray rows = response.optJSONArray("rows");
                        // If "rows" is absent, optJSONArray returns null. The exception is caught
                        // below and the list stays unchanged. An empty page 1 empties the list.
                        if (rows.length() != 0) {
                            // Rows are parsed into a separate list first, so if one row fails to
                            // parse, the exception skips the addAll and the shown list stays as it
                            // was.
                            ArrayList parsedItems = new ArrayList();
                            for (int index = 0; index < rows.length(); index++) {
                                parsedItems.add(WorkItem.fromJson(rows.getJSONObject(index)));
                            }

                            // Page 1 replaces the list and later pages append: 10 items on page 1
                            // followed by 5 on page 2 give 15.
                            if (otherProfileActivity.pageNum == 1) {
                                otherProfileActivity.worksItems.clear();
                            }
                            otherProfileActivity.worksItems.addAll(parsedItems);
                            otherProfileActivity.worksAdapter.notifyDataSetChanged();
                        } else if (otherProfileActivity.pageNum == 1) {
                            otherProfileActivity.worksItems.clear();
                            otherProfileActivity.worksAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception exp) {
                        exp.printStackTrace();
                    }

                } else {
                    Logger.log("report works failed");
                    // Same step-back rule as onFailure case 1, here for an error code or a missing
                    // body.
                    if (otherProfileActivity.pageNum > 1) otherProfileActivity.pageNum--;
                }
                break;
            }
            case 2: {
                OtherProfileActivity otherProfileActivity = activity;
                otherProfileActivity.hideLoading();

                if (code == 200 && response != null) {
                    JSONObject data = response.optJSONObject("data");
                    // The profile comes from the "data" object of the response; the header, ID,
                    // name, gender icon, follow button and avatar are all filled from it.
                    UserInfo userInfo = UserInfo.fromJson(data);
                    otherProfileActivity.userInfo = userInfo;
                    ((ProfileHeaderView) otherProfileActivity.headerView).bind(userInfo);
                    UserInfo userEntity = XApplication.instance.userEntity;
                    // Hide the follow button on the user's own profile
                    if (userEntity != null && userEntity.uid.equals(otherProfileActivity.userInfo.uid)) {
                        otherProfileActivity.followButton.setVisibility(View.GONE);
                    }

                    final TextView idText = otherProfileActivity.findViewById(IdRes.idTxt);
                    // The ID line reads "ID:" followed by the uid, e.g. "ID:1024".
                    idText.setText("ID:" + otherProfileActivity.userInfo.uid);
                    final TextView nameText = otherProfileActivity.findViewById(IdRes.nameTxt);
                    nameText.setText(otherProfileActivity.userInfo.name);

                    ImageView genderImage = otherProfileActivity.findViewById(IdRes.genderImg);
                    int genderIcon;
                    // Only gender 0 selects the girl icon; every other value shows the boy icon.
                    if (otherProfileActivity.userInfo.gender == 0) {
                        genderIcon = DrawableIds.icon_girl;
                    } else {
                        genderIcon = DrawableIds.icon_boy;
                    }
                    genderImage.setImageResource(genderIcon);
                    otherProfileActivity.refreshFollowButton();

                    ImageView avatarImage = otherProfileActivity.findViewById(IdRes.avatarImg);
                    // With a non-empty avatar URL, Glide loads it center-cropped and shows the
                    // default avatar until it arrives; otherwise the default is set directly.
                    if (AppUtils.isNotEmpty(otherProfileActivity.userInfo.avatar)) {
                        com.bumptech.glide.Glide.with(otherProfileActivity).load(otherProfileActivity.userInfo.avatar).centerCrop().placeholder(DrawableIds.default_avatar).into(avatarImage);
                    } else {
                        avatarImage.setImageResource(DrawableIds.default_avatar);
                    }

                } else {
                    Logger.log("request user info failed");
                }
                break;
            }
            case 3: {
                // Follow toggles only log the outcome and change no views.
                if (code == 200 && response != null) {
                    Logger.logFormat("switch follow:%s", response.toString());
                } else {
                    Logger.log("switch follow failed");
                }
                break;
            }
            default: {
                // Any action type other than 0 to 3 is treated as a browse record and only logs on
                // success.
                if (code == 200 && response != null) {
                    Logger.log("submit browse record success");
                    break;
                }
                break;
            }
        }
    }

    @Override
    public void onDismiss() {
        OtherProfileActivity otherProfileActivity = activity;
        // Clearing commentList first stops later unlock and comment-submit responses from touching
        // the dismissed list.
        otherProfileActivity.commentList = null;
        CommentPopup commentPopup = otherProfileActivity.commentPopup;
        // With a popup present, it is attached to the bottom of the root layout, its input, send
        // button and background are wired, the background fades in and the image picker opens.
        if (commentPopup != null) {
            RelativeLayout rootLayout = otherProfileActivity.findViewById(IdRes.rootLayout);

            commentPopup.activity = otherProfileActivity;
            commentPopup.parentLayout = rootLayout;
            // Full width, content height, pinned to the bottom of the root.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            commentPopup.setLayoutParams(layoutParams);
            rootLayout.addView(commentPopup);
            commentPopup.inputView = commentPopup.findViewById(IdRes.commentInputEdit);
            commentPopup.findViewById(IdRes.sendBtn).setOnClickListener(new ClickListener(commentPopup, 1));
            commentPopup.bgView = commentPopup.findViewById(IdRes.bgLayout);

            commentPopup.findViewById(IdRes.bgLayout).setOnClickListener(new ClickListener(commentPopup, 2));
            // Fades the background from alpha 0 to 0.5 over 300 ms.
            ObjectAnimator showAnimator = ObjectAnimator.ofFloat(commentPopup.bgView, "alpha", 0.0f, 0.5f);
            showAnimator.setDuration(300L);
            showAnimator.start();
            showAnimator.addListener(new AnimatorEndListener(7, commentPopup));

            otherProfileActivity.openImagePicker();
        }
    }

}
