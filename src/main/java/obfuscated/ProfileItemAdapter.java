/*
 * Shows a list of UserInfo rows with avatar and name. One shared click listener is set on every
 * row when the row is created. Binding stores the row's position as its tag, so the listener can
 * map the tapped view back to an entry in items.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

/**
 * Rows of claimable profiles (claimed_item): avatar and name; a tap goes to the click listener
 * with the row's index as the view's tag.
 */
public class ProfileItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;
    public final View.OnClickListener clickListener;

    public ProfileItemAdapter(Context context, List items, View.OnClickListener clickListener) {
        this.context = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty instead of throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.claimed_item, parent, false);
        view.setOnClickListener(clickListener);
        // An anonymous ViewHolder is enough because the child views are looked up by id at bind
        // time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // items must hold only UserInfo objects, or this cast throws.
        UserInfo user = (UserInfo) items.get(position);
        // The tag is rewritten on every bind because recycled rows move to other positions. The
        // listener receives it as an Integer.
        holder.itemView.setTag(position);
        ((TextView) holder.itemView.findViewById(IdRes.nameTxt)).setText(user.name);
        ActivityGuard.loadAvatar(holder.itemView.findViewById(IdRes.avatarImg), user.avatar);
    }
}
