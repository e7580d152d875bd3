package obfuscated;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;

import java.util.HashMap;
import java.util.Map;

import x.xx.xxx.R;
import x.xx.xxx.activity.OtherProfileActivity;

/**
 * One listener class serves several buttons. The action picks the behaviour, and the view tag
 * holds the item's position.
 */
public final class WorksClickListener implements View.OnClickListener {
    public final WorksAdapter adapter;

    public final int action;

    public WorksClickListener(WorksAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        WorkItem item;
        switch (action) {
            // Any action outside 0 to 5 falls here and asks to confirm unlocking the item.
            default:
            // Here the tag is parsed from its string form. Cases 4 and 5 instead cast the tag to
            // Integer, so those views must carry an Integer tag.
            int position = Integer.parseInt(view.getTag().toString());
            item = (WorkItem) adapter.items.get(position);
            new ConfirmDialog(adapter.context).showWithCallback(
                    adapter.context.getString(R.string.unlock_works_confirm),
                            adapter.context.getString(R.string.unlock), true,
                            new TaskCallback(this, item, 19));
            break;
            
            case 0:
            int position1 = Integer.parseInt(view.getTag().toString());
            WorkItem item1 = (WorkItem) adapter.items.get(position1);
            // Like state and icon change before the request is sent. Type 1 sends a like, 2 an
            // unlike.
            item1.toggleLike();
            boolean liked = item1.isLiked;
            ImageButton btn = (ImageButton) view;
            btn.setImageResource(liked ? R.drawable.icon_like_s : R.drawable.icon_like_n);
            String objId = item1.id;
            Map params = new HashMap();
            params.put("type", String.valueOf(liked ? 1 : 2));
            params.put("objId", objId);
            HttpClient.post("like/works", params, new WorksLikeCallback(adapter));
            break;
            
            case 1:
            // When the adapter disallows profiles, the click is ignored.
            if (adapter.canShowProfile) {
                WorkItem item2 = (WorkItem) adapter.items.get(
                        Integer.parseInt(view.getTag().toString()));
                Intent intent = new Intent(adapter.context, OtherProfileActivity.class);
                intent.putExtra("uid", item2.uid);
                intent.putExtra("name", item2.userName);
                adapter.context.startActivity(intent);
            }
            break;
            
            case 2:
            int position3 = Integer.parseInt(view.getTag().toString());
            ConfirmDialog cd = new ConfirmDialog(adapter.context);
            cd.showWithCallback(adapter.context.getString(R.string.del_works_confirm),
                    adapter.context.getString(R.string.del), true, 
                            new MultiActionHandler(this, position3, 12));
            break;
            
            case 3:
            int position4 = Integer.parseInt(view.getTag().toString());
            WorkItem item4 = (WorkItem) adapter.items.get(position4);
            // The item is marked followed and the button hidden before the request is sent.
            item4.setFollowed(true);
            view.setVisibility(View.GONE);
            String objUid = item4.uid;
            Map params1 = new HashMap();
            params1.put("objUid", objUid);
            params1.put("type", 1);
            HttpClient.post("attention/save", params1, new ModeDispatcher(13, this));
            break;
            
            case 4:
            int position5 = ((Integer) view.getTag()).intValue();
            item = (WorkItem) adapter.items.get(position5);
            CommentListView cv = new CommentListView(adapter.context);
            // The adapter keeps the comment view as its callback.
            adapter.commentListView = cv;
            String objId1 = item.id;
            cv.show(adapter.rootLayout, objId1, false, new ModeDispatcher(14, this));
            break;
            
            case 5:
            int position6 = ((Integer) view.getTag()).intValue();
            item = (WorkItem) adapter.items.get(position6);
            DonateDialog dialog = new DonateDialog(adapter.context);
            dialog.objectId = item.id;
            dialog.payType = 2;
            dialog.open();
            break;
        }
    }
}
