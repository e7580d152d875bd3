/*
 * Handles clicks on a works list, with one instance per action code choosing the effect: like
 * toggle, author profile, delete confirmation, follow, comments, donation, or an unlock
 * confirmation for any other code. Each branch finds its WorkItem by the position stored in the
 * clicked view's tag. The like and follow branches post requests through HttpClient.
 */
package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import java.util.HashMap;
import java.util.Map;

import x.xx.xxx.R;
import x.xx.xxx.activity.OtherProfileActivity;

public final class WorksClickListener implements View.OnClickListener {
    public final WorksAdapter adapter;

    /**
     * Selects the branch in onClick; any value outside 0 to 5 falls to the unlock branch.
     */
    public final int action;

    public WorksClickListener(WorksAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        WorkItem item;
        switch (action) {
            // Default is written first but still runs only for unmatched codes. The tag is parsed
            // from its string form, so it must print as an integer.
            default:
            int position = Integer.parseInt(view.getTag().toString());
            item = (WorkItem) adapter.items.get(position);
            new ConfirmDialog(adapter.context).showWithCallback(
                    adapter.context.getString(R.string.unlock_works_confirm),
                            adapter.context.getString(R.string.unlock), true,
                            new TaskCallback(this, item, 19));
            break;
            
            case 0:
            int likePosition = Integer.parseInt(view.getTag().toString());
            WorkItem likedItem = (WorkItem) adapter.items.get(likePosition);
            // The item and icon change before the request is sent, so the list shows the new state
            // at once. The request's type is 1 for a like and 2 for an unlike.
            likedItem.toggleLike();
            boolean liked = likedItem.isLiked;
            ImageButton btn = (ImageButton) view;
            btn.setImageResource(liked ? R.drawable.icon_like_s : R.drawable.icon_like_n);
            String objId = likedItem.id;
            Map params = new HashMap();
            params.put("type", String.valueOf(liked ? 1 : 2));
            params.put("objId", objId);
            HttpClient.post("like/works", params, new WorksLikeCallback(adapter));
            break;
            
            case 1:
            // When the adapter disallows profiles, the click does nothing.
            if (adapter.canShowProfile) {
                WorkItem authorItem = (WorkItem) adapter.items.get(
                        Integer.parseInt(view.getTag().toString()));
                Intent intent = new Intent(adapter.context, OtherProfileActivity.class);
                intent.putExtra("uid", authorItem.uid);
                intent.putExtra("name", authorItem.userName);
                adapter.context.startActivity(intent);
            }
            break;
            
            case 2:
            // Only the position reaches the handler, so it must still point at the same item when
            // the user confirms.
            int deletePosition = Integer.parseInt(view.getTag().toString());
            ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context);
            confirmDialog.showWithCallback(adapter.context.getString(R.string.del_works_confirm),
                    adapter.context.getString(R.string.del), true, 
                            new MultiActionHandler(this, deletePosition, 12));
            break;
            
            case 3:
            int followPosition = Integer.parseInt(view.getTag().toString());
            WorkItem followedItem = (WorkItem) adapter.items.get(followPosition);
            // Marks the item followed and hides the button before posting. Unlike the like branch,
            // type is put in as an Integer, not a String.
            followedItem.setFollowed(true);
            view.setVisibility(View.GONE);
            String objUid = followedItem.uid;
            Map followParams = new HashMap();
            followParams.put("objUid", objUid);
            followParams.put("type", 1);
            HttpClient.post("attention/save", followParams, new ModeDispatcher(13, this));
            break;
            
            case 4:
            // Here the tag is cast directly, so it must be an Integer object, not just digits.
            int commentPosition = ((Integer) view.getTag()).intValue();
            item = (WorkItem) adapter.items.get(commentPosition);
            CommentListView commentView = new CommentListView(adapter.context);
            // The adapter keeps the new comment view, replacing any earlier one.
            adapter.commentListView = commentView;
            String commentObjId = item.id;
            commentView.show(adapter.rootLayout, commentObjId, false, new ModeDispatcher(14, this));
            break;
            
            case 5:
            int donatePosition = ((Integer) view.getTag()).intValue();
            item = (WorkItem) adapter.items.get(donatePosition);
            DonateDialog dialog = new DonateDialog(adapter.context);
            // The work's id becomes the donation target before the dialog opens.
            dialog.objectId = item.id;
            dialog.payType = 2;
            dialog.open();
            break;
        }
    }
}
