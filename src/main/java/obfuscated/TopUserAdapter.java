/*
 * RecyclerView adapter that binds each UserInfo in users to an inflated row and routes every row's
 * tap through this one listener. onBindViewHolder tags each row with its position. onClick hands
 * the tapped view and the whole list to ButtonClickListener.openProfile.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

/**
 * The horizontal strip of top users in row 0 of the home rank list (home_user_h_item): avatar and
 * name; a tap opens that user's profile.
 */
public final class TopUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    /**
     * Raw list in which every element must be a UserInfo, because binding casts it. A null list
     * shows no rows.
     */
    public final List users;

    public TopUserAdapter(Context context, List users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.home_user_h_item, parent, false);
        // One listener serves all rows; each row is told apart by its tag.
        view.setOnClickListener(this);
        // ViewHolder is abstract, so an empty anonymous subclass is enough.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfo user = (UserInfo) users.get(position);
        // The tag is rewritten on every bind, so a recycled row reports its current position.
        holder.itemView.setTag(Integer.valueOf(position));
        ((TextView) holder.itemView.findViewById(IdRes.nameText)).setText(user.name);
        ActivityGuard.loadAvatar((ImageView) holder.itemView.findViewById(IdRes.avatarImg), user.avatar);
    }

    @Override
    public void onClick(View view) {
        ButtonClickListener.openProfile(view, users);
    }
}
