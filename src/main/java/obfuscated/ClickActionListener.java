package obfuscated;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import java.util.Iterator;
import java.util.List;

import x.xx.xxx.activity.AlbumActivity;
import x.xx.xxx.application.XApplication;

/**
 * Action 0 handles the add slot and any other value handles delete. The clicked view's tag must
 * hold the position as a decimal string, or parseInt throws.
 */
public final class ClickActionListener implements View.OnClickListener {
    public final int action;
    public final AlbumEditAdapter adapter;

    public ClickActionListener(AlbumEditAdapter adapter, int action) {
        this.action = action;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        AlbumEditAdapter holder = this.adapter;
        switch (action) {
            case 0:
                int parseInt = Integer.parseInt(view.getTag().toString());
                List list = holder.items;
                // The tap counts as add only on the slot just past the last item. A null list
                // counts as that slot too, and taps on existing items do nothing here.
                boolean z = list == null || list.size() == parseInt;
                AlbumClickListener actionHost = holder.callback;
                AlbumActivity activity = actionHost.activity;
                UserInfo userInfo = XApplication.instance.userEntity;
                List list2 = userInfo.albums;
                int i = 0;
                // Albums in state 1 do not count against albumLimit. With a limit of 5 and 3
                // counted, up to 2 can be picked, and the result never drops below 0.
                if (list2 != null && list2.size() > 0) {
                    Iterator it = list2.iterator();
                    while (it.hasNext()) {
                        if (((AlbumItem) it.next()).status != 1) {
                            i++;
                        }
                    }
                }
                int i2 = i < userInfo.albumLimit ? userInfo.albumLimit - i : 0;
                if (z) {
                    if (i2 == 0) {
                        Toast.makeText(activity, StringRes.not_more_album, 1).show();
                        return;
                    } else if (UploadManager.getInstance().init(2, null, new MultiCallback(17, actionHost))) {
                        PickerBuilder b = PickerBuilder.from(activity);
                        b.pickType = 1;
                        PickerOptions pickerOptions = b.options;
                        b.pickerConfig = new PickerConfig();
                        pickerOptions.setmEnableCamera(false);
                        pickerOptions.setMinSelectable(0);
                        pickerOptions.setMaxSelectable(i2);
                        b.start();
                        return;
                    } else {
                        Toast.makeText(activity, StringRes.upload_init_failed, 1).show();
                        return;
                    }
                }
                return;
            default:
                int parseInt2 = Integer.parseInt(view.getTag().toString());
                // Unlike the add branch, items must be non-null here.
                if (parseInt2 < holder.items.size()) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(holder.context);
                    Context context = holder.context;
                    // Nothing is removed in this method. The position goes to the handler run from
                    // the dialog.
                    confirmDialog.showWithCallback(context.getString(StringRes.confirm_del), context.getString(StringRes.del), true, new MultiActionHandler(this, parseInt2, 10));
                    return;
                }
                return;
        }
    }
}
