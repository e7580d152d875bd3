/*
 * Click handler shared by a CommentListView's buttons. The action number fixed at construction
 * decides whether a click closes the list or asks the list's callback to start a comment on the
 * list's objId.
 */
package obfuscated;

import android.view.View;

public final class CommentListClickListener implements View.OnClickListener {

    public final CommentListView listView;
    /**
     * Chosen per button when the listener is made; any value other than 0 and 1 falls through to
     * the callback branch.
     */
    public final int action;


    public CommentListClickListener(CommentListView listView, int action) {
        this.action = action;
        this.listView = listView;
    }

    /**
     * Actions 0 and 1 both only dismiss. Any other value forwards objId to the callback, and does
     * nothing when no callback is set.
     */
    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                listView.dismiss();
                break;
            case 1:
                listView.dismiss();
                break;
            default:
                final CommentListCallback callback = listView.callback;
                if (callback != null) {
                    callback.onAction(listView.objId);
                }
                break;
        }
    }
}
