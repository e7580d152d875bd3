package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

import x.xx.xxx.activity.OtherProfileActivity;

/**
 * The horizontal strip of top users in row 0 of the home rank list (home_user_h_item): avatar and
 * name; a tap opens that user's profile.
 */
public final class TopUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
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
        view.setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        UserInfo user = (UserInfo) users.get(position);
        holder.itemView.setTag(Integer.valueOf(position));
        ((TextView) holder.itemView.findViewById(IdRes.nameText)).setText(user.name);
        ImageView avatar = (ImageView) holder.itemView.findViewById(IdRes.avatarImg);
        if (Preconditions.isNotEmpty(user.avatar)) {
            Glide.with(context).load(user.avatar).centerCrop().placeholder(DrawableIds.default_avatar).into(avatar);
        } else {
            avatar.setImageResource(DrawableIds.default_avatar);
        }
    }

    @Override
    public void onClick(View view) {
        UserInfo user = (UserInfo) users.get((Integer) view.getTag());
        Intent intent = new Intent(context, OtherProfileActivity.class);
        intent.putExtra("uid", user.uid);
        intent.putExtra("name", user.name);
        context.startActivity(intent);
    }
}
