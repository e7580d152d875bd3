/*
 * Shows a list of comments in a RecyclerView, one comment_list_item row per entry of the comments
 * list. onCreateViewHolder inflates each row and onBindViewHolder fills it from a CommentData:
 * avatar, reply-prefixed text, subtitle, time, likes and, when userComments is set, a row of album
 * images. Clicks on the row, avatar, like button and images go to the four CommentClickListener
 * instances built in the constructor. Binding near the end of the list calls loadMore on the
 * AdapterListener, so setLoadDataListener must be called before the first row is bound.
 */
package obfuscated;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import x.xx.xxx.R;

public final class CommentAdapter extends RecyclerView.Adapter {
    public final CommentActionListener actionListener;
    public final CommentClickListener avatarClickListener;
    /**
     * Holds the caller's list by reference, so later changes to that list show up on the next
     * bind; a null list gives zero items.
     */
    public final List comments;
    public final Context context;
    public final CommentClickListener imageClickListener;
    public final CommentClickListener itemClickListener;
    public final CommentClickListener likeClickListener;
    public AdapterListener loadDataListener;
    public final int imageSize;
    public final int imageSpacing;
    public final String replyText;
    public boolean userComments;

    public CommentAdapter(Context context, List list, CommentActionListener commentActionListener) {
        this.imageClickListener = new CommentClickListener(this, 0);
        this.avatarClickListener = new CommentClickListener(this, 1);
        this.itemClickListener = new CommentClickListener(this, 2);
        this.likeClickListener = new CommentClickListener(this, 3);
        this.comments = list;
        this.context = context;
        this.actionListener = commentActionListener;
        // Looked up once here rather than on every bind, because it is used in the prefix of each
        // reply row.
        this.replyText = context.getString(R.string.reply);
        int spacing = ActivityGuard.dpToPx(5.0f, context);
        // Example: with a 1080 px screen width and the two conversions giving 303 and 15 px, each
        // image is (1080 - 303 - 15) / 3 = 254 px, and integer division drops any remainder.
        this.imageSpacing = spacing;
        // Three images per row in the space left beside the avatar column
        this.imageSize = (ActivityGuard.screenWidth - ActivityGuard.dpToPx(101.0f, context) - spacing) / 3;
    }

    @Override
    public final int getItemCount() {
        List list = this.comments;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // There is a single view type, so every holder is a CommentViewHolder, which is why
        // onBindViewHolder can cast without checking.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        List list = this.comments;
        CommentData commentData = (CommentData) list.get(position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        // The shared click listeners can only tell rows apart through these position tags.
        commentViewHolder.itemView.setTag(position);
        commentViewHolder.itemView.setOnClickListener(this.itemClickListener);
        commentViewHolder.itemView.setEnabled(true);
        commentViewHolder.avatar.setTag(position);
        commentViewHolder.avatar.setOnClickListener(this.avatarClickListener);
        String avatarUrl = commentData.avatarUrl;
        Context context = this.context;
        // A null or empty URL shows the default drawable. Otherwise Glide loads the image
        // center-cropped, replacing whatever the recycled holder showed before.
        if (avatarUrl == null || avatarUrl.length() <= 0) {
            commentViewHolder.avatar.setImageResource(R.drawable.default_avatar);
        } else {
            Glide.with(context).load(avatarUrl).centerCrop().into(commentViewHolder.avatar);
        }
        if (AppUtils.hasText(commentData.replyToName)) {
            // Both the name and the content are HTML-escaped, so markup typed by users shows as
            // plain text and only the reply prefix is bold. For example, a reply to user42 saying
            // hi renders as a bold reply label followed by @user42： and then hi.
            commentViewHolder.contentText.setText(Html.fromHtml("<b>" + this.replyText + "@" + TextUtils.htmlEncode(String.valueOf(commentData.replyToName)) + "：</b>" + TextUtils.htmlEncode(String.valueOf(commentData.content))));
        } else {
            commentViewHolder.contentText.setText(commentData.content);
        }
        commentViewHolder.subtitleText.setText(commentData.subtitle);
        commentViewHolder.timeText.setText(ActivityGuard.formatTime(context, commentData.timestamp));
        commentViewHolder.likeButton.setTag(position);
        commentViewHolder.likeButton.setOnClickListener(this.likeClickListener);
        int likeCount = commentData.likeCount;
        String likeText = "";
        // A zero or negative count leaves the label empty instead of showing 0.
        if (likeCount > 0) {
            likeText = String.valueOf(likeCount);
        }
        commentViewHolder.likeCountText.setText(likeText);
        commentViewHolder.likeButton.setImageResource(commentData.liked ? R.drawable.icon_like_s : R.drawable.tab_heart);
        if (this.userComments) {
            commentViewHolder.imagesLayout.setTag(position);
            List images = commentData.images;
            // Holders are recycled, so the image views left over from the previous row must be
            // removed before this row's images are added.
            commentViewHolder.imagesLayout.removeAllViews();
            if (images == null || images.size() == 0) {
                commentViewHolder.imagesLayout.setVisibility(View.GONE);
            } else {
                commentViewHolder.imagesLayout.setVisibility(View.VISIBLE);
                commentViewHolder.imagesLayout.setTag(Integer.valueOf(position));
                for (int index = 0; index < images.size(); index++) {
                    AlbumItem albumItem = (AlbumItem) images.get(index);
                    ImageView imageView = new ImageView(context);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.imageSize, this.imageSize);
                    // Only images after the first get a left margin, so the spacing sits between
                    // images and never before the first one.
                    if (index > 0) {
                        layoutParams.setMargins(this.imageSpacing, 0, 0, 0);
                    }
                    imageView.setLayoutParams(layoutParams);
                    // Each image's tag is its index within this comment, while the layout's tag
                    // holds the row position.
                    imageView.setTag(Integer.valueOf(index));
                    imageView.setOnClickListener(this.imageClickListener);
                    commentViewHolder.imagesLayout.addView(imageView);
                    Glide.with(context).load(albumItem.url).centerCrop().into(imageView);
                }
            }
        }
        // Ask for the next page when the list is close to its end
        if (this.loadDataListener.hasMore() && !this.loadDataListener.isLoading() && position > list.size() - 5) {
            // With 20 comments, size - 5 is 15, so binding any of positions 16 to 19 starts a
            // load, unless a load is already running or hasMore is false.
            this.loadDataListener.loadMore();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with attachToRoot false because RecyclerView attaches the row
        // itself.
        return new CommentViewHolder((ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.comment_list_item, parent, false));
    }

    public void setLoadDataListener(AdapterListener loadDataListener) {
        this.loadDataListener = loadDataListener;
    }

    /**
     * Read during each bind, so rows that are already bound keep their current images until they
     * are bound again.
     */
    public void setUserComments(boolean userComments) {
        this.userComments = userComments;
    }
}
