/*
 * Handles ChatActivity's HTTP replies by mode, writing paging state and the parsed messages
 * straight into the activity's fields and redrawing its adapter; mode 1 keeps a poll chain alive
 * by scheduling the next load after every reply or failure.
 */
package obfuscated;

import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.application.XApplication;

/**
 * Answers of the chat's server calls; mode 0 loads a page of message/messages (rows oldest
 * first, page 1 replaces the list), mode 1 is the poll of page 1 (the list is replaced when its
 * newest message changed, and the next poll is scheduled), mode 2 the result of a text sent with
 * message/send.
 */
public final class MessageCallback implements HttpCallback {
    public final ChatActivity activity;
    public final int mode;

    public MessageCallback(ChatActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        // Send results return early, so they never touch the loading flag, the list or the poll.
        if (mode == 2) {
            if (code == 200 && json != null) {
                Logger.log("send text message success");
            } else {
                Toast.makeText(activity, StringRes.send_failed, Toast.LENGTH_LONG).show();
            }
            return;
        }
        if (mode == 0) {
            // The spinner and loading flag are cleared before the result is checked, so a failed
            // page load still unlocks the next one.
            activity.isLoading = false;
            activity.refreshLayout.setRefreshing(false);
        }
        if (code == 200 && json != null) {
            activity.pageNum = json.optInt("pageNum");
            activity.hasNextPage = json.optBoolean("hasNextPage");
            JSONArray rows = json.optJSONArray("rows");
            ArrayList<ChatMessage> messages = new ArrayList<>();
            UserInfo me = XApplication.instance.userEntity;
            for (int i = 0; rows != null && i < rows.length(); i++) {
                ChatMessage chatMessage = ChatMessage.fromJson(rows.optJSONObject(i));
                // Rows that fromJson cannot parse are skipped, so messages may be shorter than
                // rows.
                if (chatMessage != null) {
                    chatMessage.setFromSelf(me != null && me.uid != null && me.uid.equals(chatMessage.sendUid));
                    messages.add(chatMessage);
                }
            }
            // When the sizes are equal and non-zero, messageList is non-empty, so its last item
            // exists; for example, 20 new messages against 20 held with the same last mid count as
            // unchanged.
            boolean changed = messages.size() != activity.messageList.size()
                    || (messages.size() > 0 && !String.valueOf(messages.get(messages.size() - 1).mid)
                    .equals(String.valueOf(((ChatMessage) activity.messageList.get(activity.messageList.size() - 1)).mid)));
            // A page load always replaces the list, even with nothing; a poll replaces it only
            // when it changed and is non-empty, so an empty poll never clears the chat.
            if (mode == 0 || (changed && messages.size() > 0)) {
                activity.messageList.clear();
                activity.messageList.addAll(messages);
                activity.messageAdapter.notifyDataSetChanged();
                if (activity.messageList.size() > 0) {
                    activity.messageRecycler.scrollToPosition(activity.messageList.size() - 1);
                }
            }
        } else {
            Logger.log("load messages failed");
        }
        // The poll is rescheduled whatever the status code, so a failing server is polled again.
        if (mode == 1) {
            schedulePoll();
        }
    }

    @Override
    public void onFailure(Exception e) {
        if (mode == 0) {
            activity.isLoading = false;
            activity.refreshLayout.setRefreshing(false);
        } else if (mode == 1) {
            schedulePoll();
        } else {
            Toast.makeText(activity, StringRes.send_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The next poll comes after chatMsgInterval ms, or 2000 ms when that is under 300, as in
     * ChatActivity.onCreate.
     */
    public final void schedulePoll() {
        // A finishing activity breaks the chain, because no further poll is queued.
        if (!activity.isFinishing()) {
            int interval = AppConfig.getInstance().chatMsgInterval;
            activity.loadMessagesDelayed(interval < 300 ? 2000 : interval);
        }
    }
}
