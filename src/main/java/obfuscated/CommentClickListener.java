package obfuscated;

import android.content.Intent;
import android.view.View;

import java.util.List;

import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.application.XApplication;

/**
 * Clicks of a comment row; action picks the view: 0 an image (previews the comment's images from
 * it; the image tag is its index, its parent's tag the row), 1 the avatar and 2 the row (answer
 * the comment through the list's callback), 3 the like button (flips liked and the count on the
 * row; no like request for comments is in the tree).
 */
public final class CommentClickListener implements View.OnClickListener, MediaPreviewListener {
    public final CommentAdapter adapter;
    public final int action;
    public List media;
    public int index;

    public CommentClickListener(CommentAdapter adapter, int action) {
        this.adapter = adapter;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0: {
                int position = Integer.parseInt(((View) view.getParent()).getTag().toString());
                CommentClickListener preview = new CommentClickListener(adapter, 0);
                preview.media = ((CommentData) adapter.comments.get(position)).images;
                preview.index = Integer.parseInt(view.getTag().toString());
                XApplication.instance.setOnMediaPreviewListener(preview);
                adapter.context.startActivity(new Intent(adapter.context, MediaPreViewActivity.class));
                break;
            }
            case 3: {
                int position = Integer.parseInt(view.getTag().toString());
                CommentData comment = (CommentData) adapter.comments.get(position);
                comment.liked = !comment.liked;
                comment.likeCount += comment.liked ? 1 : -1;
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                int position = Integer.parseInt(view.getTag().toString());
                CommentListView listView = adapter.actionListener.view;
                ProfileActionListener callback = listView.callback;
                if (callback != null) {
                    callback.onMessageResult((CommentData) adapter.comments.get(position), listView.objId);
                }
                break;
            }
        }
    }

    @Override
    public boolean isVideo() {
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public List getMediaList() {
        return media;
    }

    @Override
    public int getCurrentIndex() {
        return index;
    }

    @Override
    public void onMediaDeleted() {
    }
}
