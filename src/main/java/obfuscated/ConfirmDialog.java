/*
 * Builds a modal message dialog with a confirm button and an optional cancel button, then fills in
 * its text and shows it on request. Clicks go to DialogButtonListener, which gets this dialog and
 * a code: 0 for confirm, 1 for cancel.
 */
package obfuscated;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import x.xx.xxx.R;

public final class ConfirmDialog extends Dialog {
    public final Button confirmButton;

    public final Button cancelButton;

    public ConfirmCallback callback;

    public ConfirmDialog(Context context) {
        super(context, R.style.loading_dialog_bg_style);
        setContentView(R.layout.msg_dialog);
        // Back presses and outside taps do not close the dialog, so only code, such as the button
        // listeners, can end it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        confirmButton = findViewById(R.id.confirmBtn);
        cancelButton = findViewById(R.id.cancelBtn);
        confirmButton.setOnClickListener(new DialogButtonListener(this, 0));
        cancelButton.setOnClickListener(new DialogButtonListener(this, 1));
    }

    public void setTextGravity(int gravity) {
        TextView text = findViewById(R.id.msgText);
        text.setGravity(gravity);
    }

    public void showWithCallback(String message, String confirmStr,
            boolean showCancel, ConfirmCallback callback) {
        this.callback = callback;
        // If this check fails, the confirm button keeps the text it already had.
        if (AppUtils.isNotEmpty(confirmStr)) {
            confirmButton.setText(confirmStr);
        }
        // Cancel is only ever made visible here and never hidden, so passing false keeps its
        // current visibility.
        if (showCancel) {
            cancelButton.setVisibility(View.VISIBLE);
            cancelButton.setText(R.string.cancel);
        }
        TextView msgText = findViewById(R.id.msgText);
        msgText.setText(message);
        // Calling this again on a visible dialog swaps the text and callback without showing it
        // twice.
        if (!isShowing()) {
            show();
        }
    }
}
