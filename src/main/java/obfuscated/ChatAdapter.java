/*
 * Binds chat messages into rows that all use one layout with both a left and a right half.
 * fromSelf decides which half is visible, and the avatar, text view and image view of that half
 * are picked for the content. Because holders are recycled, every bind sets all visibilities
 * again, so a row that last showed the other side or the other type shows nothing stale. The views
 * are looked up once per inflated row in ChatViewHolder. A null message list counts as empty.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.application.XApplication;

/**
 * Rows of a chat (chat_item): the user's own messages on the right with their avatar, the other
 * user's on the left with chatUser's avatar. Type 2 is an image (a local file while it is being
 * sent, else the server's url), any other type is text.
 */
public final class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.ChatViewHolder> {
    public final Context context;
    /**
     * Raw list of ChatMessage owned by the caller; the adapter only reads it by position, so the
     * caller must notify the adapter after editing it.
     */
    public final List messages;
    public final ChatActivity activity;
    /**
     * Supplies the other side's avatar and is dereferenced for every row whose fromSelf is false,
     * so it must not be null when such messages exist.
     */
    public final UserInfo chatUser;

    public ChatAdapter(Context context, List messages, ChatActivity activity, UserInfo chatUser) {
        this.context = context;
        this.messages = messages;
        this.activity = activity;
        this.chatUser = chatUser;
    }

    @Override
    public int getItemCount() {
        return messages == null ? 0 : messages.size();
    }

    @Override
    public ChatViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType is not overridden, so viewType is always the default and every row, text
        // or image, inflates chat_item.
        return new ChatViewHolder(LayoutInflater.from(context).inflate(LayoutRes.chat_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ChatViewHolder holder, int position) {
        ChatMessage message = (ChatMessage) messages.get(position);
        holder.timeText.setText(message.sendTime);
        // The time label is hidden unless AppUtils.isNotEmpty accepts sendTime.
        holder.timeText.setVisibility(AppUtils.isNotEmpty(message.sendTime) ? View.VISIBLE : View.GONE);
        holder.leftLayout.setVisibility(message.fromSelf ? View.GONE : View.VISIBLE);
        holder.rightLayout.setVisibility(message.fromSelf ? View.VISIBLE : View.GONE);
        // Your own avatar comes from the logged-in user held by XApplication; with no user,
        // loadAvatar receives null.
        UserInfo me = XApplication.instance.userEntity;
        ActivityGuard.loadAvatar(message.fromSelf ? holder.rightAvatar : holder.leftAvatar, message.fromSelf ? (me == null ? null : me.avatar) : chatUser.avatar);
        TextView msgText = message.fromSelf ? holder.rightMsgText : holder.leftMsgText;
        ImageView image = message.fromSelf ? holder.rightImage : holder.leftImage;
        // A type 2 message with no fileEntity falls back to the text branch and shows msgText.
        boolean isImage = message.type == 2 && message.fileEntity != null;
        msgText.setVisibility(isImage ? View.GONE : View.VISIBLE);
        image.setVisibility(isImage ? View.VISIBLE : View.GONE);
        if (isImage) {
            AlbumItem file = message.fileEntity;
            // url is tried first, so once a message has its server url that copy is shown even if
            // localPath is still set.
            if (AppUtils.isNotEmpty(file.url)) {
                Glide.with(context).load(file.url).centerCrop().into(image);
            } else if (AppUtils.isNotEmpty(file.localPath)) {
                Glide.with(context).load(new File(file.localPath)).centerCrop().into(image);
            }
        } else {
            msgText.setText(message.msgText);
        }
    }


    /**
     * Holds both halves of the row so binding only switches visibility and content and never
     * searches the view tree.
     */
    public static final class ChatViewHolder extends RecyclerView.ViewHolder {
        public final TextView timeText;
        public final View leftLayout;
        public final ImageView leftAvatar;
        public final TextView leftMsgText;
        public final ImageView leftImage;
        public final View rightLayout;
        public final ImageView rightAvatar;
        public final TextView rightMsgText;
        public final ImageView rightImage;

        public ChatViewHolder(View view) {
            super(view);
            timeText = view.findViewById(IdRes.timeText);
            leftLayout = view.findViewById(IdRes.leftLayout);
            leftAvatar = view.findViewById(IdRes.leftAvatarImg);
            leftMsgText = view.findViewById(IdRes.leftMsgText);
            leftImage = view.findViewById(IdRes.leftImage);
            rightLayout = view.findViewById(IdRes.rightLayout);
            rightAvatar = view.findViewById(IdRes.rightAvatarImg);
            rightMsgText = view.findViewById(IdRes.rightMsgText);
            rightImage = view.findViewById(IdRes.rightImage);
        }
    }
}
