/*
 * Caches the child views of a rank-list row once, and bind fills some of them each time a list
 * adapter hands it a user and that user's index.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A user row of the home rank list (home_user_v_item).
 */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView subtitleView;
    public final TextView detailView;
    public final TextView distanceView;
    /**
     * This is typed as View, so the layout may use any view here; bind writes the score only when
     * it is a TextView.
     */
    public final View scoreView;
    public final View emptyScoreView;

    public UserViewHolder(ViewGroup view) {
        super(view);
        this.avatarView = (ImageView) view.findViewById(IdRes.avatarImg);
        this.nameView = (TextView) view.findViewById(IdRes.nameText);
        this.subtitleView = (TextView) view.findViewById(IdRes.subtitleText);
        this.detailView = (TextView) view.findViewById(IdRes.detailText);
        this.distanceView = (TextView) view.findViewById(IdRes.distanceText);
        this.scoreView = view.findViewById(IdRes.scoreText);
        this.emptyScoreView = view.findViewById(IdRes.emptyScoreText);
    }

    /**
     * The row's tag is its list index, for the row click; the avatar falls back to the default.
     */
    public void bind(Context context, UserInfo user, int index) {
        // The tag is set again on every bind, because a recycled holder would otherwise keep an
        // earlier index.
        itemView.setTag(Integer.valueOf(index));
        if (scoreView instanceof TextView) {
            ((TextView) scoreView).setText(String.valueOf(user.score));
        }
        // bind writes only the tag, the score and the avatar, so the subtitle, detail, distance
        // and empty-score views keep whatever else sets them.
        ActivityGuard.loadAvatar(avatarView, user.avatar);
    }
}
