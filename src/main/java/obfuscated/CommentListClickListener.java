package obfuscated;

import android.view.View;

public final class CommentListClickListener implements View.OnClickListener {

    public final CommentListView adapter;
    public final int action;


    public CommentListClickListener(CommentListView adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    /**
     * Actions 0 and 1 both only dismiss. Any other value forwards objId to the callback, and does
     * nothing when no callback is set.
     */
    @Override
    public final void onClick(View v) {
        final int action = this.action;
        final CommentListView adapter = this.adapter;
        switch (action) {
            case 0:
                adapter.dismiss();
                break;
            case 1:
                adapter.dismiss();
                break;
            default:
                final CommentListCallback callback = adapter.callback;
                if (callback != null) {
                    callback.onAction(adapter.objId);
                }
                break;
        }
    }
}
