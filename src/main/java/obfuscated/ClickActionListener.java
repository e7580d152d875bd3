/*
 * Handles clicks in an album editing list, with the behavior chosen by action. Action 0 opens a
 * media picker when the click lands on the add slot just past the last item, limited to the albums
 * the user may still add. Any other action asks for confirmation before deleting the item at the
 * clicked position. In both cases the view's tag must hold the position as integer text.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import x.xx.xxx.activity.AlbumActivity;
import x.xx.xxx.application.XApplication;

public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final AlbumEditAdapter adapter;

    public ClickActionListener(AlbumEditAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                // Throws NumberFormatException if the tag text is not an integer, and fails if the
                // view has no tag.
                int position = Integer.parseInt(view.getTag().toString());
                List list = adapter.items;
                // With 3 items, position 3 is the add slot, while position 1 reaches the return
                // below and does nothing. A null list makes every position an add slot.
                boolean isAddSlot = list == null || list.size() == position;
                AlbumHost actionHost = adapter.callback;
                AlbumActivity activity = actionHost.activity;
                UserInfo userInfo = XApplication.instance.userEntity;
                List albums = userInfo.albums;
                // Counts albums whose status is not 1. For statuses [1, 0, 2], counted is 2.
                int counted = 0;
                if (albums != null && albums.size() > 0) {
                    Iterator it = albums.iterator();
                    while (it.hasNext()) {
                        if (((AlbumItem) it.next()).status != 1) {
                            counted++;
                        }
                    }
                }
                // Clamped at 0. With albumLimit 5 and 2 counted, remaining is 3. With 6 counted,
                // remaining is 0, not -1.
                int remaining = counted < userInfo.albumLimit ? userInfo.albumLimit - counted : 0;
                if (isAddSlot) {
                    if (remaining == 0) {
                        Toast.makeText(activity, StringRes.not_more_album, Toast.LENGTH_LONG).show();
                        return;
                    } else if (UploadManager.getInstance().init(2, null, new MultiCallback(17, actionHost))) {
                        PickerBuilder builder = PickerBuilder.from(activity);
                        builder.pickType = 1;
                        PickerOptions pickerOptions = builder.options;
                        builder.pickerConfig = new PickerConfig();
                        pickerOptions.setmEnableCamera(false);
                        pickerOptions.setMinSelectable(0);
                        // Capping the selection at remaining keeps a single pick from going past
                        // the album limit.
                        pickerOptions.setMaxSelectable(remaining);
                        builder.start();
                        return;
                    } else {
                        Toast.makeText(activity, StringRes.upload_init_failed, Toast.LENGTH_LONG).show();
                        return;
                    }
                }
                return;
            default:
                int index = Integer.parseInt(view.getTag().toString());
                // Positions at or past the end are ignored. Unlike action 0, items is not
                // null-checked here, so it must be set.
                if (index < adapter.items.size()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(adapter.context);
                    Context context = adapter.context;
                    // The actual deletion runs in MultiActionHandler, which gets this listener,
                    // the index and 10.
                    confirmDialog.showWithCallback(context.getString(StringRes.confirm_del), context.getString(StringRes.del), true, new MultiActionHandler(this, index, 10));
                    return;
                }
                return;
        }
    }
}
