/*
 * Dispatches taps for many screens through one class: each instance pairs a kind with the object
 * that kind needs, and onClick casts target to that type. Positions travel in view tags, so the
 * views of kinds 16, 19 and 20 must carry Integer tags. Kinds 8 and 10 are handled too: 8 opens
 * the chat image picker and 10 closes the target activity.
 */
package obfuscated;

import x.xx.xxx.activity.ChatActivity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.List;

import x.xx.xxx.activity.AddWorksActivity;
import x.xx.xxx.activity.AlbumActivity;
import x.xx.xxx.activity.EditAvatarActivity;
import x.xx.xxx.activity.MainActivity;
import x.xx.xxx.activity.OtherProfileActivity;
import x.xx.xxx.activity.UsdtActivity;
import x.xx.xxx.activity.WorksViewActivity;
import x.xx.xxx.view.HeaderView;

/**
 * Click handling of several screens; kind selects it: 7 the album's add button, 9 the avatar
 * clip's confirm, 11 the main screen's tab bar, 12 the withdraw button, 13 the works viewer's
 * back, 16 a rank row, 19 a work in a grid, 20 an image strip item, 23 a HeaderView's buttons.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ButtonClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Opens the profile of the user at the list index that the tapped row carries as its tag.
     */
    public static void openProfile(View view, List users) {
        // The tag must be an Integer index into users; the user's uid and name go to the profile
        // screen as extras.
        UserInfo user = (UserInfo) users.get((Integer) view.getTag());
        Intent intent = new Intent(view.getContext(), OtherProfileActivity.class);
        intent.putExtra("uid", user.uid);
        intent.putExtra("name", user.name);
        view.getContext().startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // The tapped view's id picks the page, and the tabs map to page indices 0, 1, 3 and 4.
            case 11: {
                MainActivity activity = (MainActivity) target;
                int id = view.getId();
                if (id == IdRes.tabHomeLayout) {
                    activity.setCurrentTab(0);
                } else if (id == IdRes.tabFindLayout) {
                    activity.setCurrentTab(1);
                } else if (id == IdRes.tabAddLayout) {
                    // The add tab has no page: it opens the publishing screen for a signed-in user.
                    if (ActivityGuard.isAllowed(activity)) {
                        activity.startActivity(new Intent(activity, AddWorksActivity.class));
                    }
                } else if (id == IdRes.tabMsgLayout) {
                    activity.setCurrentTab(3);
                } else if (id == IdRes.tabPersonLayout) {
                    activity.setCurrentTab(4);
                }
                return;
            }
            case 23: {
                // The back button closes the header's screen; the right-hand one goes to the
                // header's listener.
                HeaderView header = (HeaderView) target;
                if (view.getId() == IdRes.imageBack) {
                    ((Activity) header.getContext()).finish();
                } else if (header.listener != null) {
                    // The right-hand button always reports false to onSwitchChanged, not a toggled
                    // value.
                    header.listener.onSwitchChanged(false);
                }
                return;
            }
            case 7: {
                // The add button acts as the slot after the last album item.
                AlbumActivity activity = (AlbumActivity) target;
                // Example: with 5 album items the tag becomes 5, one past the last index, before
                // the adapter's add handler reads it.
                view.setTag(activity.albumList.size());
                activity.albumAdapter.addClickListener.onClick(view);
                return;
            }
            case 9:
                ((EditAvatarActivity) target).confirmClip();
                return;
            case 20:
                // Each strip image carries its position as its tag.
                ((ImageStripAdapter) target).listener.onIndexChanged((Integer) view.getTag());
                return;
            case 12: {
                UsdtActivity activity = (UsdtActivity) target;
                // The typed amount goes through toAmount, so a blank or non-numeric field submits
                // 0.
                UsdtActivity.submitWithdraw(activity, AmountClickListener.toAmount(activity.amountEdit.getText().toString()));
                return;
            }
            case 16:
                // The row's tag indexes the adapter's items list.
                openProfile(view, ((HomeRankAdapter) target).items);
                return;
            case 13:
                ((WorksViewActivity) target).finish();
                return;
            case 19: {
                // A work in the grid carries its list index as its tag and opens the works viewer.
                WorksHeaderAdapter adapter = (WorksHeaderAdapter) target;
                // The viewer receives the whole items list together with the tapped index.
                WorksViewActivity.open(view.getContext(), adapter.items, (Integer) view.getTag());
                return;
            }
            case 8:
                ((ChatActivity) target).openImagePicker();
                return;
            case 10:
                ((Activity) target).finish();
                return;
            // Unlisted kinds fall through and do nothing.
            default:
        }
    }
}
