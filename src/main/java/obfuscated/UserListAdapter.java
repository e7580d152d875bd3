/*
 * Turns the fragment's list of UserInfo into fans_item rows, and this adapter is the one click
 * listener for every row and every option button. Each view's tag holds its list position, which
 * onClick uses to find the user. The paging state (hasNextPage, isLoading, pageNum) lives on the
 * fragment and is read and advanced here while rows are bound.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;


import java.util.HashMap;
import java.util.List;

/**
 * Rows of a follows or fans list (UserListFragment): avatar, name, id and the follow state. A
 * row opens that user's profile, its button follows or unfollows that user; binding one of the
 * last rows asks the fragment for the next page.
 */
public final class UserListAdapter extends RecyclerView.Adapter<UserListViewHolder> implements View.OnClickListener {
    public final Context context;
    public final List users;
    public final UserListFragment fragment;

    public UserListAdapter(Context context, List users, UserListFragment fragment) {
        this.context = context;
        this.users = users;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // A null list shows as an empty list instead of throwing.
        return users == null ? 0 : users.size();
    }

    @Override
    public UserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.fans_item, parent, false);
        view.setOnClickListener(this);
        // The row and its option button share this one listener, and onClick tells them apart by
        // view id.
        view.findViewById(IdRes.optBtn).setOnClickListener(this);
        return new UserListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(UserListViewHolder holder, int position) {
        UserInfo user = (UserInfo) users.get(position);
        // Both tags are set again on every bind, because a recycled holder would otherwise keep an
        // earlier position.
        holder.itemView.setTag(Integer.valueOf(position));
        holder.optionButton.setTag(Integer.valueOf(position));
        holder.nameText.setText(user.name);
        holder.idText.setText("ID:" + user.uid);
        ActivityGuard.loadAvatar(holder.avatarImage, user.avatar);
        holder.optionButton.setText(user.followed ? StringRes.already_follow : StringRes.follow);
        // Binding any of the last seven rows asks for more. With 20 users, positions 13 to 19 pass
        // position > 12. pageNum is raised before loadData so that the request reads the new page.
        if (fragment.hasNextPage && !fragment.isLoading && position > users.size() - 8) {
            fragment.pageNum++;
            fragment.loadData();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() != IdRes.optBtn) {
            ButtonClickListener.openProfile(view, users);
        } else if (ActivityGuard.isAllowed(fragment.getActivity())) {
            // As the profile's follow button: the state and label change before attention/save is sent.
            UserInfo user = (UserInfo) users.get((Integer) view.getTag());
            user.followed = !user.followed;
            ((Button) view).setText(user.followed ? StringRes.already_follow : StringRes.follow);
            HashMap params = new HashMap<>();
            params.put("objUid", user.uid);
            // The type follows the state after the toggle: 1 when the user is now followed, 2 when
            // unfollowed.
            params.put("type", user.followed ? 1 : 2);
            HttpClient.post("attention/save", params, new ModeDispatcher(13, this));
        }
    }
}
