/*
 * Shows the list it shares with the fragment, where slot 0 is a placeholder for the system row.
 * Binding position 0 reads the fragment's systemMessage instead of the list; every other position
 * casts its item to ChatItem. Each row's position is stored as its tag so this adapter, the one
 * click listener for all rows, can find the item. Binding near the tail asks the base class's
 * listener for the next page.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import java.util.List;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.activity.SysMsgActivity;

/**
 * Rows of the messages page (converstion_list_item): row 0 the system messages (the fragment's
 * last one, opening SysMsgActivity), then one row per conversation (opening the chat).
 */
public final class ChatListAdapter extends ListAdapterBase implements View.OnClickListener {
    public final ChatListFragment fragment;

    public ChatListAdapter(Context context, List list, ChatListFragment fragment) {
        super(context, list, fragment);
        this.fragment = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.converstion_list_item, parent, false);
        // This one listener serves every row and finds the row through the tag set in
        // onBindViewHolder.
        view.setOnClickListener(this);
        // An empty anonymous holder is enough because the child views are looked up again on each
        // bind.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        // Set on every bind so that a recycled view always carries the position it now shows.
        view.setTag(Integer.valueOf(position));
        TextView nameText = view.findViewById(IdRes.nameText);
        TextView msgText = view.findViewById(IdRes.msgText);
        TextView timeText = view.findViewById(IdRes.timeText);
        ImageView avatar = view.findViewById(IdRes.avatarImg);
        int unread;
        if (position == 0) {
            SystemMessage message = fragment.systemMessage;
            nameText.setText(StringRes.system_notify);
            msgText.setText(message == null ? "" : message.content);
            timeText.setText(message == null ? "" : message.createTime);
            avatar.setImageResource(DrawableIds.icon_notifi);
            // With no system message the row shows blanks and no badge.
            unread = message == null ? 0 : message.unreadCount;
        } else {
            ChatItem chat = (ChatItem) items.get(position);
            nameText.setText(chat.name);
            msgText.setText(chat.msg);
            timeText.setText(chat.createTime);
            ActivityGuard.loadAvatar(avatar, chat.avatar);
            unread = chat.unreadCount;
            // Prefetch. With pages of 50, items.size() is 51 after the first page (the placeholder
            // plus 50 rows), so binding any position above 43 requests the next page. This happens
            // only when no load is running and more pages remain.
            if (listener.hasMore() && !listener.isLoading() && position > items.size() - 8) {
                listener.loadMore();
            }
        }
        TextView unreadText = view.findViewById(IdRes.unreadText);
        // The badge is capped at 99: an unread count of 150 shows 99.
        unreadText.setText(String.valueOf(Math.min(unread, 99)));
        // A count of zero or less hides the badge.
        unreadText.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // The tag comes from onBindViewHolder; position 0 is the system row.
        int position = (Integer) view.getTag();
        if (position == 0) {
            context.startActivity(new Intent(context, SysMsgActivity.class));
            return;
        }
        ChatItem chat = (ChatItem) items.get(position);
        Intent intent = new Intent(context, ChatActivity.class);
        // The uid, avatar and name keys carry the other user to the chat screen.
        intent.putExtra("uid", chat.uid);
        intent.putExtra("avatar", chat.avatar);
        intent.putExtra("name", chat.name);
        context.startActivity(intent);
    }
}
