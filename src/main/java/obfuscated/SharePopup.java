/*
 * The dialog is built entirely in its constructor. It inflates the layout, fills the name and ID
 * from the app's user and wires two buttons to DialogButtonClickListener, kinds 0 and 1.
 */
package obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import x.xx.xxx.R;
import x.xx.xxx.application.XApplication;

/**
 * The share popup (share_code_layout): contentView, the share_1 picture with the signed-in user's
 * name and ID, is the view saved as the share image (RunnableTask 19); sharing is set while that
 * is pending, so repeat taps on the save button queue it once. The close button dismisses it.
 */
public class SharePopup extends Dialog {
    public View contentView;
    public boolean sharing;

    public SharePopup(Context context) {
        super(context, R.style.loading_dialog_bg_style);
        setContentView(LayoutRes.share_code_layout);
        contentView = findViewById(IdRes.contentLayout);
        // The user is read once, here; a null userEntity throws while the dialog is built.
        UserInfo user = XApplication.instance.userEntity;
        ((TextView) findViewById(IdRes.nameTxt)).setText(user.name);
        ((TextView) findViewById(IdRes.idTxt)).setText(String.format("ID: %s", user.uid));
        findViewById(IdRes.shareButton).setOnClickListener(new DialogButtonClickListener(this, 0));
        findViewById(IdRes.closeBtn).setOnClickListener(new DialogButtonClickListener(this, 1));
    }
}
