/*
 * One class serves several buttons of a popup, told apart by kind, and every click first hides the
 * keyboard. The send path reads the trimmed input and the pending items of the UploadManager
 * singleton. With nothing to send it returns and leaves the popup open. Otherwise the popup closes
 * and either a request with an empty media list is posted directly, or uploads start that carry
 * the text.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.json.JSONArray;

import java.util.HashMap;

/**
 * Clicks of a CommentPopup: kind 1 sends the business comment or report, any other kind closes
 * the popup. Sending hands the text to UploadManager, whose uploads end in comments/add_biz
 * (TaskCallback 24, mode 4) or blacklist/add (mode 7); without images that request is sent at
 * once. Either way the answer reaches the task's listener (OtherProfileCallback 7).
 */
public final class ClickListener implements View.OnClickListener {
    public final CommentPopup popup;
    public final int kind;

    public ClickListener(CommentPopup popup, int kind) {
        this.popup = popup;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        InputMethodManager inputManager = (InputMethodManager) popup.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(popup.getWindowToken(), 0);
        if (kind != 1) {
            popup.dismiss();
            return;
        }
        String text = popup.inputView.getText().toString().trim();
        UploadManager manager = UploadManager.getInstance();
        // Empty text with no images does nothing and leaves the popup open.
        if (text.length() == 0 && manager.items.isEmpty()) {
            return;
        }
        popup.dismiss();
        if (manager.items.isEmpty()) {
            HashMap params = new HashMap();
            params.put("mediaList", new JSONArray());
            params.put("objId", manager.targetId);
            // Mode 7 sends the text as reason to blacklist/add; any other mode sends it as text to
            // comments/add_biz, with the manager's targetId as objId.
            params.put(manager.mode == 7 ? "reason" : "text", text);
            HttpClient.post(manager.mode == 7 ? "blacklist/add" : "comments/add_biz", params, new UploadResultHandler(manager, 2));
            return;
        }
        manager.startUpload(text);
    }
}
