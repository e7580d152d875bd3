/*
 * Looks up the views of one comment row once, when the holder is created, so binding code can fill
 * them without searching the row again.
 */
package obfuscated;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One comment row (comment_list_item).
 */
public final class CommentViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView contentText;
    public final TextView subtitleText;
    public final TextView timeText;
    public final ImageView likeButton;
    public final TextView likeCountText;
    public final LinearLayout imagesLayout;

    /**
     * The row must contain every listed id; a missing one leaves that field null rather than
     * failing here.
     */
    public CommentViewHolder(ViewGroup layout) {
        super(layout);
        avatar = layout.findViewById(IdRes.avatar);
        contentText = layout.findViewById(IdRes.contentText);
        subtitleText = layout.findViewById(IdRes.subtitleText);
        timeText = layout.findViewById(IdRes.timeText);
        likeButton = layout.findViewById(IdRes.likeButton);
        likeCountText = layout.findViewById(IdRes.likeCountText);
        imagesLayout = layout.findViewById(IdRes.imagesLayout);
    }
}
