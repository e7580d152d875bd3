/*
 * Panel that lists the comments of one object in a vertical RecyclerView. show attaches it to a
 * parent layout, records the object id and whether biz or work comments are wanted, slides the
 * content in and requests the current page over HTTP; dismiss slides the content out.
 * CommentActionListener instances bound to this view serve as the adapter's action listener, its
 * load-data listener and the HTTP callback, while the isLoading flag blocks further requests until
 * it is cleared.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import x.xx.xxx.application.XApplication;

public final class CommentListView extends RelativeLayout {

    public ViewGroup parentView;
    public RelativeLayout contentLayout;
    public RecyclerView recyclerView;
    public CommentListCallback callback;
    public CommentAdapter adapter;
    public ArrayList comments;
    /**
     * Set when a request is sent; loadComments sends nothing while it stays true, so it has to be
     * cleared before another page can load.
     */
    public boolean isLoading;
    public boolean hasMore = true;
    /**
     * Page to request, set to 1 by the constructor; loadComments reads it but does not change it.
     */
    public int pageNum;
    public String objId;
    public boolean isBizComment;

    public CommentListView(Context context) {
        super(context, null);
        LayoutInflater.from(context).inflate(LayoutRes.comment_list_view, this);
        pageNum = 1;
        contentLayout = findViewById(IdRes.contentLayout);
        recyclerView = findViewById(IdRes.recyclerView);
        LayoutParams params = (LayoutParams) contentLayout.getLayoutParams();
        // Pushes the content down by a quarter of ActivityGuard.screenHeight, e.g. a height of
        // 2000 gives a top margin of 500.
        params.setMargins(0, (int) (ActivityGuard.screenHeight * 0.25F), 0, 0);
        contentLayout.setLayoutParams(params);
        // The background, close button and input area each get a CommentListClickListener, told
        // apart by the codes 0, 1 and 2.
        findViewById(IdRes.bgLayout).setOnClickListener(new CommentListClickListener(this, 0));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        comments = new ArrayList();
        adapter = new CommentAdapter(getContext(), comments, new CommentActionListener(this));
        recyclerView.setAdapter(adapter);
        adapter.setLoadDataListener(new CommentActionListener(this));

        findViewById(IdRes.closeBtn).setOnClickListener(new CommentListClickListener(this, 1));
        findViewById(IdRes.inputCommentLayout).setOnClickListener(new CommentListClickListener(this, 2));
        // Clickable so this view consumes touches that land on it instead of passing them to views
        // beneath it in the parent.
        setClickable(true);
    }

    public final void dismiss() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), TransitionResources.push_bottom_out);
        contentLayout.startAnimation(anim);
        anim.setAnimationListener(new SimpleAnimationListener(this, 3));
    }

    public final void loadComments() {
        if (isLoading) {
            return;
        } else {
            isLoading = true;
            HashMap params = new HashMap();
            params.put("pageNum", String.valueOf(pageNum));
            // Each request asks for 50 comments of objId on page pageNum; isBizComment picks the
            // biz_comments or the work_comments path.
            params.put("pageSize", String.valueOf(50));
            params.put("objId", objId);
            String url;
            if (isBizComment) {
                url = "comments/biz_comments";
            } else {
                url = "comments/work_comments";
            }
            HttpClient.post(url, params, new CommentActionListener(this));
        }
    }

    public final void show(RelativeLayout relativeLayout, String objId, boolean isBizComment, CommentListCallback profileActionListener) {
        parentView = relativeLayout;
        callback = profileActionListener;
        this.objId = objId;
        this.isBizComment = isBizComment;
        adapter.setUserComments(isBizComment);
        relativeLayout.addView(this);
        Animation anim = AnimationUtils.loadAnimation(getContext(), TransitionResources.push_bottom_in);
        contentLayout.startAnimation(anim);
        bringToFront();
        // objId and isBizComment are stored above before this call because loadComments reads
        // both.
        loadComments();

        // For biz comments the bottomOptLayout view is hidden when the application's userEntity
        // has the same uid as objId; with no user, or for work comments, it stays visible.
        if (isBizComment) {
            UserInfo userInfo = XApplication.instance.userEntity;
            if (userInfo != null) {
                if (userInfo.uid.equals(this.objId)) {
                    findViewById(IdRes.bottomOptLayout).setVisibility(GONE);
                }
            }
        }
    }

    public TextView getSendTextView() {
        return findViewById(IdRes.sendCommentTxt);
    }

}
