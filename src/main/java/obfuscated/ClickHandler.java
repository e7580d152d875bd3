/*
 * Routes clicks by an integer kind, and the kind decides what types the owner and data fields
 * hold. Kind 0 runs a stored callback. Kind 1 forwards a home menu item to a window callback. Kind
 * 2 opens a dialog for editing the name. Kind 3 opens an account-type picker. Kind 4 switches a
 * long text between its full and cut forms. Any other kind reports the wheel selection and then
 * dismisses the picker. Kinds 2 and 3 pass this handler into the callbacks they create, so those
 * callbacks can reach back to the owner and data.
 */
package obfuscated;

import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItem;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

import x.xx.xxx.activity.EditProfileActivity;
import x.xx.xxx.activity.LoginActivity;
import x.xx.xxx.view.LinkTextView;
import x.xx.xxx.view.wheel.view.WheelView;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Its type depends on kind: a Function0 for kind 0, an ActionMenuItem for kind 1, a UserInfo
     * for kind 2, and an ItemSelectListener (possibly null) for the default kind.
     */
    public final Object data;
    public final int kind;

    public final Object owner;

    public ClickHandler(int kind, Object owner, Object data) {
        this.kind = kind;
        this.owner = owner;
        this.data = data;
    }

    /**
     * Builds the kind-1 item once, with the android.R.id.home id and the wrapper's title, so every
     * click reports the same item object.
     */
    public ClickHandler(ToolbarWrapper toolbarWrapper) {
        this.kind = 1;
        this.owner = toolbarWrapper;
        this.data = new ActionMenuItem(toolbarWrapper.toolbar.getContext(), 0, android.R.id.home, 0, 0, toolbarWrapper.title);
    }

    @Override
    public final void onClick(View view) {
        int lineLimit;
        switch (this.kind) {
            case 0:
                ((Function0) this.data).invoke();
                return;
            case 1:
                ToolbarWrapper toolbarWrapper = (ToolbarWrapper) this.owner;
                Window.Callback callback = toolbarWrapper.windowCallback;
                // The click is ignored until a callback is set and the menu has been prepared.
                if (callback != null && toolbarWrapper.menuPrepared) {
                    callback.onMenuItemSelected(0, (ActionMenuItem) this.data);
                    return;
                }
                return;
            case 2:
                // The dialog starts with the current name, and its result goes to a kind-26
                // MultiCallback that wraps this handler; that callback saves any changed text as
                // the UserInfo name.
                new InputDialogView((EditProfileActivity) this.owner).showDialog(((EditProfileActivity) this.owner).rootLayout, ((EditProfileActivity) this.owner).getString(StringRes.name), ((UserInfo) this.data).name, null, ((EditProfileActivity) this.owner).getString(StringRes.connect_warning_msg), 20, true, new MultiCallback(26, this));
                return;
            case 3:
                LoginActivity loginActivity = (LoginActivity) this.owner;
                loginActivity.hideKeyboard();
                ArrayList types = new ArrayList();
                types.add(loginActivity.getString(StringRes.im_biz));
                types.add(loginActivity.getString(StringRes.im_normal));
                // The picker lists business first and normal second, preselects the activity's
                // current accountType, and hands the choice to a ModeDispatcher that wraps this
                // handler.
                new ActionOwner(loginActivity, 1, 0).showPicker((RelativeLayout) loginActivity.findViewById(IdRes.rootLayout), loginActivity.getString(StringRes.biz_type), types, loginActivity.accountType, new ModeDispatcher(2, this));
                return;
            case 4:
                // the tag holds the collapsed line limit; texts longer than three lines toggle between full and cut
                if (view.getTag() == null) {
                    return;
                }
                // A tag that is not numeric makes parseInt throw NumberFormatException.
                lineLimit = Integer.parseInt(view.getTag().toString());
                int lineCount = ((TextView) view).getLayout().getLineCount();
                if (lineLimit <= 3) {
                    return;
                }
                // The parent view's tag holds the item's position in the adapter list.
                WorkItem workItem = (WorkItem) ((WorksViewHolder) this.owner).adapter.items.get(Integer.parseInt(((View) view.getParent()).getTag().toString()));
                // Example with a limit of 5: a layout of 4 lines restores the full content, while
                // 5 or more lines cut the text at the end of the third line; if that line ends at
                // character 120, the first 117 characters plus "..." are shown.
                if (lineCount < lineLimit) {
                    ((LinkTextView) view).setText(workItem.content);
                    return;
                }
                int lineEnd = ((TextView) view).getLayout().getLineEnd(2);
                ((LinkTextView) view).setText(workItem.content.subSequence(0, lineEnd - 3) + "...");
                return;
            default:
                // The current wheel index is reported only when a listener exists, but the picker
                // is dismissed either way.
                ItemSelectListener listener = (ItemSelectListener) this.data;
                if (listener != null) {
                    listener.onTypeSelected(((WheelView) ((ActionOwner) this.owner).wheelView).getCurrentItem());
                }
                ((ActionOwner) this.owner).dismiss();
                return;
        }
    }
}
