/*
 * Routes taps from AddWorksActivity to its actions. Media clicks compare the position with the
 * selected works in UploadWorksManager, and topic clicks edit the activity's EditText in place and
 * hide its topic list.
 */
package obfuscated;

import android.text.Editable;
import android.view.View;

import org.json.JSONObject;

import x.xx.xxx.activity.AddWorksActivity;

/**
 * Listener of AddWorksActivity's header and lists: a tap on the media strip (a picked item opens
 * the preview, the trailing add slot the picker), and a picked topic suggestion, which replaces the
 * "#topic" being typed.
 */
public final class ActionListener implements HeaderListener {
    public final AddWorksActivity activity;

    public ActionListener(AddWorksActivity activity) {
        this.activity = activity;
    }

    /**
     * The header's right button (info): what it showed is not in the tree.
     */
    @Override
    public void onSwitchChanged(boolean checked) {
    }

    /**
     * Positions below the number of selected works are items, and the position after them is the
     * add slot. With 3 works, positions 0 to 2 open the preview and 3 opens the picker.
     */
    public void onMediaClick(int position) {
        if (position < UploadWorksManager.getInstance().selectedWorks.size()) {
            AddWorksActivity.openMediaPreview(activity, position);
        } else {
            activity.openImagePicker();
        }
    }

    public void onTopicClick(int position) {
        Editable text = activity.editText.getText();
        // A selection start of -1, meaning no cursor, is clamped to 0.
        int cursor = Math.max(activity.editText.getSelectionStart(), 0);
        // Searches back from the character before the cursor for the '#' that begins the topic
        // being typed; if there is none, nothing changes.
        int start = text.toString().lastIndexOf('#', Math.max(cursor - 1, 0));
        if (start < 0) {
            return;
        }
        String topic = ((JSONObject) activity.topicList.get(position)).optString("name") + " ";
        // Set before the edit, so anything run during the replace already sees the flag.
        activity.skipNextLoad = true;
        // Example: text "hi #ca", cursor 6: the '#' is at 3, chars 4 to 6 become "cat ", giving
        // "hi #cat ", and the cursor moves to 3 + 1 + 4 = 8.
        text.replace(start + 1, cursor, topic);
        activity.editText.setSelection(start + 1 + topic.length());
        activity.topicRecycler.setVisibility(View.GONE);
    }
}
