/*
 * Handles the send and close buttons of a comment input. Sending builds a local CommentData from
 * the signed-in user and the trimmed text. It then posts the same text to the server, passing that
 * local comment to the response callback.
 */
package obfuscated;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import x.xx.xxx.application.XApplication;

/**
 * Clicks of a work's comment input (CommentDialog kind 0): action 0 sends the comment to
 * "comments/add_work" (objId, text, and replyName when it answers a comment; the answer goes to
 * TaskCallback kind 21), any other action closes the input.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final CommentDialog dialog;
    public final int action;

    public DialogClickListener(CommentDialog dialog, int action) {
        this.dialog = dialog;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action != 0) {
            dialog.dismiss();
            return;
        }
        // Trimming first means whitespace-only input counts as empty and sends nothing.
        String text = ((EditText) dialog.inputEdit).getText().toString().trim();
        // When the text is empty or the activity check fails, the input stays open and nothing is
        // sent.
        if (text.length() == 0 || !ActivityGuard.isAllowed((Activity) dialog.getContext())) {
            return;
        }
        UserInfo user = XApplication.instance.userEntity;
        CommentData comment = new CommentData();
        // The user's name fills both userName and subtitle; a later reply to this comment takes
        // its replyName from subtitle.
        comment.userName = comment.subtitle = user.name;
        comment.avatarUrl = user.avatar;
        comment.content = text;
        comment.timestamp = System.currentTimeMillis();
        HashMap params = new HashMap();
        params.put("objId", dialog.objId);
        params.put("text", text);
        // A non-null commentData marks a reply. Its subtitle becomes both the local reply name and
        // the replyName request parameter.
        if (dialog.commentData != null) {
            comment.replyToName = dialog.commentData.subtitle;
            params.put("replyName", dialog.commentData.subtitle);
        }
        HttpClient.post("comments/add_work", params, new TaskCallback(dialog, comment, 21));
    }
}
