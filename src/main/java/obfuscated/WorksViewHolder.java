/*
 * Looks up every child view of a works page once and attaches the adapter's listeners. These are
 * single instances shared by all pages, not one per row. The holder keeps the adapter for this,
 * plus a pageCallback slot that other code fills for the image pager. Only the content text gets
 * its own handler, built around this holder.
 */
package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import x.xx.xxx.view.LinkTextView;
import x.xx.xxx.view.video.XVideoView;

/**
 * One page of the works pager (works_items). Its buttons carry the adapter's WorksClickListeners;
 * each listener's action picks what a tap does: 0 like, 1 author profile, 2 delete, 3 follow
 * (hideButton), 4 comments, 5 donate (shareButton), 6 unlock. The content text toggles between three
 * lines and the whole text (ClickHandler 4; TaskRunnable 12 puts the full line count in its tag).
 */
public final class WorksViewHolder extends RecyclerView.ViewHolder {
    public final WorksAdapter adapter;
    public final XVideoView videoView;
    public final ViewPager2 imagePager;
    public final ViewGroup indicatorLayout;
    public final View authorLayout;
    public final TextView userNameText;
    public final LinkTextView contentText;
    public final View commentButton;
    public final View shareButton;
    public final ImageView avatar;
    public final ImageButton likeButton;
    public final TextView likeCountView;
    public final TextView commentCountView;
    public final View unlockLayout;
    public final TextView unlockInfoText;
    public final View deleteButton;
    public final View paidLayout;
    public final TextView priceText;
    public final TextView unlockStatusText;
    public final View hideButton;
    /**
     * Not final and starts null; it is set after construction.
     */
    public PageChangeCallback pageCallback;

    public WorksViewHolder(WorksAdapter adapter, ViewGroup layout) {
        super(layout);
        this.adapter = adapter;
        // Each generic findViewById takes its type from the field, so a view of another type
        // throws ClassCastException here.
        videoView = layout.findViewById(IdRes.videoView);
        imagePager = layout.findViewById(IdRes.imagePager);
        indicatorLayout = layout.findViewById(IdRes.indicatorLayout);
        authorLayout = layout.findViewById(IdRes.authorLayout);
        userNameText = layout.findViewById(IdRes.userNameText);
        contentText = layout.findViewById(IdRes.contentText);
        commentButton = layout.findViewById(IdRes.commentButton);
        shareButton = layout.findViewById(IdRes.shareButton);
        avatar = layout.findViewById(IdRes.avatar);
        likeButton = layout.findViewById(IdRes.likeButton);
        likeCountView = layout.findViewById(IdRes.likeCountView);
        commentCountView = layout.findViewById(IdRes.commentCountView);
        unlockLayout = layout.findViewById(IdRes.unlockLayout);
        unlockInfoText = layout.findViewById(IdRes.unlockInfoText);
        deleteButton = layout.findViewById(IdRes.deleteButton);
        paidLayout = layout.findViewById(IdRes.paidLayout);
        priceText = layout.findViewById(IdRes.priceText);
        unlockStatusText = layout.findViewById(IdRes.unlockStatusText);
        hideButton = layout.findViewById(IdRes.hideButton);

        // These calls need every id to be present: a missing id leaves a null field, and
        // construction then throws NullPointerException. The listener itself holds no particular
        // work, because one listener serves every page.
        likeButton.setOnClickListener(adapter.likeListener);
        avatar.setOnClickListener(adapter.profileListener);
        deleteButton.setOnClickListener(adapter.deleteListener);
        hideButton.setOnClickListener(adapter.followListener);
        commentButton.setOnClickListener(adapter.commentListener);
        shareButton.setOnClickListener(adapter.donateListener);
        unlockLayout.setOnClickListener(adapter.unlockListener);
        // A new handler is made for each holder, so the text toggle acts on this page's own views.
        contentText.setOnClickListener(new ClickHandler(4, this, null));
    }
}
