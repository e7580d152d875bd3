/*
 * Shows another user's profile, with a header of action buttons above a three-column grid of that
 * user's works. onCreate takes the uid from the launching intent and fires the user/info and
 * works/last requests. Button taps, swipe refresh and network replies go to listener and callback
 * objects built with this activity and a small integer, so the reactions live in those classes.
 * Attaching images runs through startUpload, which needs an unlocked profile and creates the
 * comment popup, then openImagePicker, whose result onActivityResult adds to the shared
 * UploadManager queue. finish clears that queue unless an upload is still running.
 */
package x.xx.xxx.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import obfuscated.ActivityGuard;
import obfuscated.AlbumItem;
import obfuscated.BaseActivity;
import obfuscated.ColorRes;
import obfuscated.CommentListView;
import obfuscated.CommentPopup;
import obfuscated.ColorUtils;
import obfuscated.DrawableIds;
import obfuscated.GridSpacingDecoration;
import obfuscated.GridSpanSizeLookup;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.OtherProfileCallback;
import obfuscated.PickerBuilder;
import obfuscated.PickerConfig;
import obfuscated.PickerOptions;
import obfuscated.ImagePickerHost;
import obfuscated.ProfileClickListener;
import obfuscated.ProfileHeaderView;
import obfuscated.ProfileRefreshListener;
import obfuscated.RunnableTask;
import obfuscated.StringRes;
import obfuscated.UploadManager;
import obfuscated.UserInfo;
import obfuscated.WorksHeaderAdapter;

import x.xx.xxx.albumlibrary.ImageSelectActivity;
import x.xx.xxx.application.XApplication;

public class OtherProfileActivity extends BaseActivity implements ImagePickerHost {
    
    public static final int DEFAULT_INT = 0;
    
    /**
     * Profile of the displayed user; unlockWorks, refreshFollowButton and startUpload all
     * dereference it, so it must be filled before any of them runs.
     */
    public UserInfo userInfo;
    public String userId;
    public Button followButton;
    public View headerView;
    public RecyclerView worksList;
    /**
     * Backing list for worksAdapter; the adapter is handed this same instance, so what is in it is
     * what the grid draws.
     */
    public ArrayList worksItems;
    public WorksHeaderAdapter worksAdapter;
    public SwipeRefreshLayout refreshLayout;
    public CommentListView commentList;
    /**
     * Created by startUpload; onActivityResult ignores picker results while this is still null.
     */
    public CommentPopup commentPopup;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(LayoutRes.activity_other_profile);
        // The uid extra keys every request this screen sends: user info, works paging and the
        // visit record.
        userId = getIntent().getExtras().getString("uid");
        
        findViewById(IdRes.backBtn).setOnClickListener(new ProfileClickListener(this, 2));
        findViewById(IdRes.commentBtn).setOnClickListener(new ProfileClickListener(this, 3));
        findViewById(IdRes.reportBtn).setOnClickListener(new ProfileClickListener(this, 8));
        
        followButton = (Button) findViewById(IdRes.followBtn);
        followButton.setOnClickListener(new ProfileClickListener(this, 4));
        
        refreshLayout = (SwipeRefreshLayout) findViewById(IdRes.refreshLayout);
        refreshLayout.setOnRefreshListener(new ProfileRefreshListener(this));
        
        // headerView starts null, so the header and its button and count listeners are built once,
        // before the adapter receives it.
        if (headerView == null) {
            headerView = new ProfileHeaderView(this);
            ((ProfileHeaderView) headerView).getUnlockBtn().setOnClickListener(new ProfileClickListener(this, 5));
            ((ProfileHeaderView) headerView).getChatBtn().setOnClickListener(new ProfileClickListener(this, 0));
            ((ProfileHeaderView) headerView).getDonateView().setOnClickListener(new ProfileClickListener(this, 1));
            ((ProfileHeaderView) headerView).followCountText.setOnClickListener(new ProfileClickListener(this, 6));
            ((ProfileHeaderView) headerView).fansCountText.setOnClickListener(new ProfileClickListener(this, 7));
        }
        
        worksList = (RecyclerView) findViewById(IdRes.recyclerView);
        worksItems = new ArrayList();
        worksAdapter = new WorksHeaderAdapter(this, worksItems, headerView, new OtherProfileCallback(this, 5));
        worksList.setAdapter(worksAdapter);
        
        // Three spans per row; GridSpanSizeLookup decides how many spans each position takes, and
        // GridSpacingDecoration below is given the same column count of 3 so its spacing lines up
        // with this grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridSpanSizeLookup(0, this));
        worksList.setLayoutManager(layoutManager);
        int itemOffset = ActivityGuard.dpToPx(3.0f, this);
        worksList.addItemDecoration(new GridSpacingDecoration(3, itemOffset, 1));
        
        HashMap params = new HashMap();
        params.put("uid", userId);
        // Loading is shown only ahead of user/info; the works request below does not show it.
        showLoading();
        HttpClient.post("user/info", params, new OtherProfileCallback(this, 2));
        
        // Works are requested right away, alongside the user info, not after its reply.
        loadWorks();
        
        // A visit record is posted only for an authorized session, with the viewed uid sent as
        // obj.
        if (XApplication.checkAuthorized()) {
            HashMap recordParams = new HashMap();
            recordParams.put("obj", userId);
            recordParams.put("type", "2");
            HttpClient.post("record/add", recordParams, new OtherProfileCallback(this, 4));
        }
    }
    
    public final void loadWorks() {
        // isLoading, inherited from BaseActivity, blocks overlapping page requests; it is set here
        // and never cleared in this class, so unless the reply path resets it, later calls do
        // nothing.
        if (isLoading) return;
        isLoading = true;
        HashMap params = new HashMap();
        // pageNum is also inherited and picks the page; each request asks for up to 50 works.
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(50));
        params.put("uid", userId);
        HttpClient.post("works/last", params, new OtherProfileCallback(this, 1));
    }
    
    public final void openImagePicker() {
        hideKeyboard();
        // At most three images can be attached in total
        int remainingSlots = UploadManager.getInstance().items.size() > 0 ? 3 - UploadManager.getInstance().items.size() : 3;
        
        // With one image already queued, remainingSlots is 3 - 1 = 2; with none queued the full 3
        // becomes the picker maximum.
        PickerBuilder builder = PickerBuilder.from(this);
        builder.pickType = 1;
        builder.pickerConfig = new PickerConfig();
        
        PickerOptions options = builder.options;
        // Camera capture is off, and a minimum of 0 lets the picker come back with nothing chosen,
        // which onActivityResult treats as an empty selection.
        options.setmEnableCamera(false);
        options.setMinSelectable(0);
        options.setMaxSelectable(remainingSlots);
        
        builder.start();
    }
    
    public final void unlockWorks() {
        // Example: a balance of 5 against an unlock price of 10 shows the not-enough-balance toast
        // and opens RechargeActivity instead of sending the unlock request.
        if (XApplication.instance.userEntity.balance < userInfo.unlockPrice) {
            Toast.makeText(this, StringRes.not_balance, Toast.LENGTH_LONG).show();
            startActivity(new Intent(this, RechargeActivity.class));
            return;
        }
        HashMap params = new HashMap();
        params.put("uid", userId);
        // Price and unlock type come from the loaded profile, the same price the balance test
        // above used.
        params.put("money", userInfo.unlockPrice);
        params.put("type", userInfo.unlockType);
        showLoading();
        HttpClient.post("message/unlock", params, new OtherProfileCallback(this, 0));
    }
    
    public final void refreshFollowButton() {
        // Every style choice keys off followed: true gives the selected background, already-follow
        // text and pink text; false gives the normal background, follow text and white text. The
        // header's fans count is rewritten too, which relies on headerView being the
        // ProfileHeaderView built in onCreate.
        followButton.setBackgroundResource(userInfo.followed ? DrawableIds.pink_btn_sel_s : DrawableIds.pink_btn_normal_s);
        followButton.setText(userInfo.followed ? StringRes.already_follow : StringRes.follow);
        if (userInfo.followed) {
            followButton.setTextColor(ColorUtils.getColor(this, ColorRes.pink));
        } else {
            followButton.setTextColor(Color.WHITE);
        }
        ((ProfileHeaderView) headerView).fansCountText.setText(String.valueOf(userInfo.fansCount));
    }
    
    /**
     * Requires both guard checks. A profile that is not unlocked starts the unlock flow instead.
     * If init fails, no popup is created and commentPopup keeps its previous value.
     */
    public static void startUpload(OtherProfileActivity activity) {
        // If either guard check fails, the method returns without any message of its own.
        if (ActivityGuard.isAllowed(activity) && ActivityGuard.isVerified(activity)) {
            if (!activity.userInfo.unlocked) {
                activity.unlockWorks();
                return;
            }
            if (!UploadManager.getInstance().init(4, activity.userId, new OtherProfileCallback(activity, 7))) {
                Toast.makeText(activity, StringRes.upload_init_failed, Toast.LENGTH_LONG).show();
                return;
            }
            // The comment list is dismissed first, then the new popup is stored in commentPopup,
            // and it is this non-null popup that lets onActivityResult accept picker results.
            activity.commentList.dismiss();
            activity.commentPopup = new CommentPopup(activity);
        }
    }
    
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        
        // Each guard returns silently: a different request code, an upload in progress, no popup
        // yet, or no result data.
        if (requestCode != 300) return;
        if (UploadManager.getInstance().uploading) return;
        if (commentPopup == null) return;
        if (data == null) return;
        // A non-OK result is still processed when items are already queued.
        if (resultCode != RESULT_OK && UploadManager.getInstance().items.size() == 0) return;
        
        List<Uri> selectedUris = data.getParcelableArrayListExtra(ImageSelectActivity.resultSelectionExtra);
        if (selectedUris == null || selectedUris.size() <= 0) {
            // An empty selection still schedules the same delayed task as a successful one, 200 ms
            // later.
            new Handler().postDelayed(new RunnableTask(14, this), 200L);
            return;
        }
        
        // Each chosen Uri becomes an AlbumItem with its Uri set explicitly, is appended to the
        // shared queue and starts its own upload at once, so three picks start three uploads.
        for (int i = 0, size = selectedUris.size(); i < size; i++) {
            AlbumItem item = ActivityGuard.fromUri(this, selectedUris.get(i));
            item.setUri(selectedUris.get(i));
            UploadManager.getInstance().items.add(item);
            UploadManager.getInstance().upload(item);
        }
        // The popup's adapter is notified once, after the loop, so it redraws with every new item
        // in place.
        commentPopup.getAdapter().notifyDataSetChanged();
        new Handler().postDelayed(new RunnableTask(14, this), 200L);
    }
    
    @Override
    public final void finish() {
        super.finish();
        // While an upload is running the queue is kept, so items still being sent stay in it;
        // otherwise it is emptied.
        if (!UploadManager.getInstance().uploading) {
            UploadManager.getInstance().clear();
        }
        // The media preview listener on the application is reset to null on every finish.
        XApplication.instance.setOnMediaPreviewListener(null);
    }

    public boolean refreshing;
}
