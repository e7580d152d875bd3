/*
 * Handles the send action of the chat input. A non-empty trimmed text from a signed-in user is
 * added to the list as the user's own message and the list scrolls to it. The input is then
 * cleared and the same text is posted to message/send, with a MessageCallback of kind 2 receiving
 * the answer.
 */
package obfuscated;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import java.util.HashMap;

import x.xx.xxx.activity.ChatActivity;
import x.xx.xxx.application.XApplication;

/**
 * Editor actions; kind 1 is ChatActivity's input: the send action (or Enter) shows the text as
 * the user's own message, empties the input and sends it with message/send, type "1".
 */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final ChatActivity activity;
    public final int kind;

    public EditorActionListener(ChatActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Only IME_ACTION_SEND or an Enter key going down passes. Anything else returns false so
        // the framework handles it, and that includes a null event with another action id.
        if (actionId != EditorInfo.IME_ACTION_SEND && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER
                || event.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
        }
        String text = view.getText().toString().trim();
        UserInfo me = XApplication.instance.userEntity;
        // Empty text or no signed-in user still returns true, which consumes the action without
        // sending anything.
        if (text.length() == 0 || me == null) {
            return true;
        }
        ChatMessage message = new ChatMessage();
        message.setSendUid(me.uid);
        message.setAcceptUid(activity.chatUser.uid);
        message.setMsgText(text);
        message.setType(1);
        message.setFromSelf(true);
        // The message shows before the server answers, and a failed send does not remove it here.
        activity.messageList.add(message);
        activity.messageAdapter.notifyDataSetChanged();
        activity.messageRecycler.scrollToPosition(activity.messageList.size() - 1);
        view.setText("");
        HashMap params = new HashMap();
        params.put("sendUid", me.uid);
        params.put("receiveUid", activity.chatUser.uid);
        params.put("msg", text);
        params.put("type", "1");
        HttpClient.post("message/send", params, new MessageCallback(activity, 2));
        return true;
    }
}
