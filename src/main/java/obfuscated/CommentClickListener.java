/*
 * One class serves several views of a comment row, with action fixing what a click means. All
 * positions come from view tags parsed as integers. Actions 1 and 2, like any other value, share
 * the default branch. That branch hands the comment and the list's objId to the list view's
 * callback.
 */
package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.application.XApplication;

/**
 * Clicks of a comment row; action picks the view: 0 an image (previews the comment's images from
 * it; the image tag is its index, its parent's tag the row), 1 the avatar and 2 the row (answer
 * the comment through the list's callback), 3 the like button (flips liked and the count on the
 * row; no like request for comments is in the tree).
 */
public final class CommentClickListener implements View.OnClickListener {
    public final CommentAdapter adapter;
    public final int action;

    public CommentClickListener(CommentAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                // The row position comes from the parent's tag and the image index from the
                // image's own tag; both must hold integers or parseInt throws.
                int position = Integer.parseInt(((View) view.getParent()).getTag().toString());
                // Registered on XApplication before startActivity, because the intent carries no
                // extras.
                XApplication.instance.setOnMediaPreviewListener(new ReadOnlyPreviewListener(null,
                        ((CommentData) adapter.comments.get(position)).images, Integer.parseInt(view.getTag().toString()), 0));
                adapter.context.startActivity(new Intent(adapter.context, MediaPreViewActivity.class));
                break;
            }
            case 3: {
                int position = Integer.parseInt(view.getTag().toString());
                CommentData comment = (CommentData) adapter.comments.get(position);
                comment.liked = !comment.liked;
                // The count follows the new state: 10 likes becomes 11 on liking and back to 10 on
                // unliking. Nothing is sent from here.
                comment.likeCount += comment.liked ? 1 : -1;
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                int position = Integer.parseInt(view.getTag().toString());
                CommentListView listView = adapter.actionListener.view;
                CommentListCallback callback = listView.callback;
                // With no callback set, the click has no effect.
                if (callback != null) {
                    callback.onMessageResult((CommentData) adapter.comments.get(position), listView.objId);
                }
                break;
            }
        }
    }
}
