/*
 * RecyclerView adapter for a feed of works, each a video or an image album. Binding shows either
 * the video view or an image pager with one indicator bar per image. It adds a lock overlay and a
 * preview limit for paid works that are not unlocked. The delete button is shown only to the
 * owner, and only when canShowDel is set. Bind stores the position as a tag on the row and its
 * buttons. Attach and detach read that tag to resume or pause video, and the shared click
 * listeners read the button tags to find the row. showCommentDialog needs setRootLayout to have
 * been called first.
 */
package obfuscated;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;

import java.util.List;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.video.XVideoView;

public final class WorksAdapter extends ListAdapterBase {
    /**
     * Parent for the comment dialog, supplied by setRootLayout.
     */
    public RelativeLayout rootLayout;
    public CommentListView commentListView;
    public boolean canShowDel;
    /**
     * Affects only resuming video on attach. Detach pauses video either way.
     */
    public boolean canAutoPlay;
    /**
     * Each listener is one shared instance for all rows and finds its row from the clicked view's
     * position tag.
     */
    public final WorksClickListener followListener;
    public final WorksClickListener commentListener;
    public final WorksClickListener donateListener;
    public final WorksClickListener unlockListener;
    public final WorksClickListener likeListener;
    public final WorksClickListener profileListener;
    public final WorksClickListener deleteListener;
    public boolean canShowProfile;

    public WorksAdapter(final Context context, final List list, final AdapterListener adapterListener) {
        super(context, list, adapterListener);
        this.canShowDel = false;
        this.canAutoPlay = false;
        // The int code selects the action each listener handles.
        this.followListener = new WorksClickListener(this, 3);
        this.commentListener = new WorksClickListener(this, 4);
        this.donateListener = new WorksClickListener(this, 5);
        this.unlockListener = new WorksClickListener(this, 6);
        this.likeListener = new WorksClickListener(this, 0);
        this.profileListener = new WorksClickListener(this, 1);
        this.deleteListener = new WorksClickListener(this, 2);
    }

    public static void showCommentDialog(final WorksAdapter adapter, final CommentData commentData, final String objId) {
        final Context context = adapter.context;
        // Does nothing when ActivityGuard reports the context as inactive.
        if (ActivityGuard.isActive(context)) {
            // The dialog is added as a child view of rootLayout, not shown as a separate window.
            final CommentDialog commentDialog = new CommentDialog(context, 0);
            final RelativeLayout rootLayout = adapter.rootLayout;
            commentDialog.submitListener = new CommentSubmitListener(adapter);
            commentDialog.objId = objId;
            commentDialog.commentData = commentData;
            commentDialog.parentLayout = rootLayout;
            // Full width, wrap height, aligned to the parent's bottom.
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            commentDialog.setLayoutParams(layoutParams);
            rootLayout.addView(commentDialog);
            commentDialog.inputEdit = (EditText)commentDialog.findViewById(IdRes.commentInputEdit);
            commentDialog.findViewById(IdRes.sendBtn).setOnClickListener(new DialogClickListener(commentDialog, 0));
            // A null commentData means a top-level comment, so the hint is set only when replying.
            if (commentData != null) {
                final String hint = commentDialog.getContext().getString(StringRes.reply) + "@" + commentData.subtitle;
                ((EditText)commentDialog.inputEdit).setHint(hint);
            }
            commentDialog.bgLayout = commentDialog.findViewById(IdRes.bgLayout);
            commentDialog.findViewById(IdRes.bgLayout).setOnClickListener(new DialogClickListener(commentDialog, 1));
            ((EditText)commentDialog.inputEdit).requestFocus();
            ((InputMethodManager)commentDialog.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput((EditText)commentDialog.inputEdit, InputMethodManager.SHOW_FORCED);
            // Fades the background from transparent to half opacity over 300 ms.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(commentDialog.bgLayout, "alpha", 0.0f, 0.5f);
            animator.setDuration(300L);
            animator.start();
            animator.addListener(new AnimatorEndListener(8, commentDialog));
        }
    }

    @Override
    public final int getItemCount() {
        final List items = this.items;
        return (items == null) ? 0 : items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Logger.logFormat("onBindViewHolder:%d", position);
        final WorksViewHolder worksViewHolder = (WorksViewHolder)holder;
        final XVideoView videoView = worksViewHolder.videoView;
        // A recycled holder may still be playing a previous row's video.
        videoView.pause();
        // onViewAttachedToWindow and onViewDetachedFromWindow parse this tag back into the
        // position.
        worksViewHolder.itemView.setTag(position);
        final ViewGroup indicatorLayout = worksViewHolder.indicatorLayout;
        // Clears indicator bars left by the holder's previous item.
        indicatorLayout.removeAllViews();
        final WorkItem workItem = (WorkItem)this.items.get(position);
        // Locked paid works are shown with a preview limit
        boolean locked;
        // Locked means price > 0 and not unlocked: price 10 with isUnlocked false is locked, and
        // price 0 never is.
        if (workItem.isUnlocked || workItem.price <= 0) {
            locked = false;
        }
        else {
            locked = true;
        }
        int videoVisibility;
        // The video view and the image pager are mutually exclusive.
        if (workItem.isVideo) {
            videoVisibility = View.VISIBLE;
        }
        else {
            videoVisibility = View.GONE;
        }
        videoView.setVisibility(videoVisibility);
        int pagerVisibility;
        if (workItem.isVideo) {
            pagerVisibility = View.GONE;
        }
        else {
            pagerVisibility = View.VISIBLE;
        }
        final ViewPager2 imagePager = worksViewHolder.imagePager;
        imagePager.setVisibility(pagerVisibility);
        if (workItem.isVideo) {
            // A video work plays only its first album item, so albumItems must not be empty.
            final AlbumItem albumItem = (AlbumItem)workItem.albumItems.get(0);
            videoView.setVideoUrl(albumItem.url, albumItem.size);
            videoView.setAutoReplay(true);
            // Passes 5 for a locked work and 0 otherwise.
            videoView.setLimitSecond(locked ? 5 : 0);
        }
        else {
            imagePager.setAdapter(new ImagePagerAdapter(this.context, workItem.albumItems));
            final int size = workItem.albumItems.size();
            indicatorLayout.removeAllViews();
            final int gap = ActivityGuard.dpToPx(4.0f, this.context);
            final int barHeight = ActivityGuard.dpToPx(2.0f, this.context);
            // Bars share the screen width minus size + 1 gaps. For example, width 1080, gap 12 and
            // three images give (1080 - 48) / 3 = 344. The album needs at least one item, since
            // size is the divisor.
            final int barWidth = (ActivityGuard.screenWidth - gap * (size + 1)) / size;
            for (int i = 0; i < size; ++i) {
                final ImageView imageView = new ImageView(this.context);
                final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(barWidth, barHeight);
                // Every bar has a left gap and only the last has a right gap, which gives the size
                // + 1 gaps counted above.
                layoutParams.setMargins(gap, 0, (i + 1 != size) ? 0 : gap, 0);
                imageView.setLayoutParams(layoutParams);
                imageView.setBackgroundResource(DrawableIds.index_bg);
                indicatorLayout.addView(imageView);
            }
            // One page callback a holder: it reads the holder's indicator bars, whatever work is bound.
            if (worksViewHolder.pageCallback == null) {
                worksViewHolder.pageCallback = new PageChangeCallback(this, worksViewHolder);
                // Registered only once, so rebinding a holder does not stack callbacks.
                imagePager.registerOnPageChangeCallback(worksViewHolder.pageCallback);
            }
        }
        // The listeners read these position tags to find the work.
        worksViewHolder.authorLayout.setTag(position);
        worksViewHolder.userNameText.setText("@" + workItem.userName);
        worksViewHolder.contentText.setText(workItem.content);
        // Queued on the UI thread, so it runs after this bind returns.
        worksViewHolder.contentText.post(new TaskRunnable(12, this, worksViewHolder));
        worksViewHolder.commentButton.setTag(position);
        worksViewHolder.shareButton.setTag(position);
        worksViewHolder.avatar.setTag(position);
        worksViewHolder.likeButton.setTag(position);
        worksViewHolder.likeCountView.setText(String.valueOf(workItem.likeCount));
        worksViewHolder.commentCountView.setText(String.valueOf(workItem.commentCount));
        worksViewHolder.likeButton.setImageResource(workItem.isLiked ? DrawableIds.icon_like_s : DrawableIds.icon_like_n);
        worksViewHolder.unlockLayout.setTag(position);
        worksViewHolder.deleteButton.setTag(position);
        // A null logged-in user, or a different uid, hides the delete button.
        if (this.canShowDel) {
            final UserInfo userEntity = XApplication.instance.userEntity;
            int deleteVisibility;
            if (userEntity != null && userEntity.uid.equals(workItem.uid)) {
                deleteVisibility = View.VISIBLE;
            }
            else {
                deleteVisibility = View.GONE;
            }
            worksViewHolder.deleteButton.setVisibility(deleteVisibility);
        }
        else {
            worksViewHolder.deleteButton.setVisibility(View.GONE);
        }
        if (locked) {
            worksViewHolder.unlockLayout.setVisibility(View.VISIBLE);
            // Price 30 shows "30B" followed by a new line and the unlock text.
            worksViewHolder.unlockInfoText.setText(String.format("%dB\n%s", workItem.price, this.context.getString(StringRes.unlock_works_done)));
            // Disabling the pager blocks swiping while the work is locked.
            imagePager.setEnabled(false);
        }
        else {
            worksViewHolder.unlockLayout.setVisibility(View.GONE);
            // Re-enabled here because a recycled holder may have been disabled for a locked work.
            imagePager.setEnabled(true);
        }
        // The price badge shows for any priced work, whether locked or unlocked.
        if (workItem.price > 0) {
            worksViewHolder.paidLayout.setVisibility(View.VISIBLE);
            worksViewHolder.priceText.setText(String.format("%dB", workItem.price));
            String unlockStatus;
            if (workItem.isUnlocked) {
                unlockStatus = this.context.getString(StringRes.already_unlock);
            }
            else {
                unlockStatus = this.context.getString(StringRes.not_unlocked);
            }
            worksViewHolder.unlockStatusText.setText(unlockStatus);
        }
        else {
            worksViewHolder.paidLayout.setVisibility(View.GONE);
        }
        worksViewHolder.hideButton.setTag(position);
        final View hideButton = worksViewHolder.hideButton;
        final boolean invisible = workItem.isInvisible;
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        int hideVisibility = View.VISIBLE;
        if (invisible) {
            hideVisibility = View.INVISIBLE;
        }
        hideButton.setVisibility(hideVisibility);
        final String avatarUrl = workItem.avatarUrl;
        // A null or empty URL falls through to the default avatar, and the return skips that
        // default for a loaded avatar.
        if (avatarUrl != null && avatarUrl.length() > 0) {
            Glide.with(this.context).load(avatarUrl).circleCrop().into(worksViewHolder.avatar);
            return;
        }
        worksViewHolder.avatar.setImageResource(DrawableIds.default_avatar);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflated without attaching, because the RecyclerView adds the row itself.
        return new WorksViewHolder(this, (ViewGroup)LayoutInflater.from(this.context).inflate(LayoutRes.works_items, parent, false));
    }

    @Override
    public final void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        final int position = Integer.parseInt(holder.itemView.getTag().toString());
        final List items = this.items;
        // The list may have shrunk since this row was bound, so a stale position is ignored.
        if (items == null || position >= items.size()) {
            return;
        }
        final WorkItem workItem = (WorkItem)items.get(position);
        Logger.logFormat("show to window:%d show page:%b", position, PageState.current.visible);
        if (workItem.isVideo && this.canAutoPlay) {
            ((WorksViewHolder)holder).videoView.resume();
        }
    }

    @Override
    public final void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        final int position = Integer.parseInt(holder.itemView.getTag().toString());
        final List items = this.items;
        if (items == null || position >= items.size()) {
            return;
        }
        final WorkItem workItem = (WorkItem)items.get(position);
        Logger.logFormat("leave to window:%d", position);
        if (workItem.isVideo) {
            ((WorksViewHolder)holder).videoView.pause();
        }
    }

    public void setCanAutoPlay(final boolean canAutoPlay) {
        this.canAutoPlay = canAutoPlay;
    }

    public void setCanShowDel(final boolean canShowDel) {
        this.canShowDel = canShowDel;
    }

    public void setCanShowProfile(final boolean canShowProfile) {
        this.canShowProfile = canShowProfile;
    }

    /**
     * Must be set before showCommentDialog, which adds the dialog to this layout.
     */
    public void setRootLayout(final RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }
}
