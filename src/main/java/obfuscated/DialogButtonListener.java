/*
 * Closes a ConfirmDialog and reports to its callback which of the two buttons was pressed.
 */
package obfuscated;

import android.view.View;

/**
 * A ConfirmDialog button: tag 0 confirms, 1 cancels. The dialog closes and its callback is told.
 */
public final class DialogButtonListener implements View.OnClickListener {
    public final ConfirmDialog dialog;
    public final int tag;

    public DialogButtonListener(ConfirmDialog dialog, int tag) {
        this.dialog = dialog;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the callback runs, so the callback acts with this dialog
        // already closed.
        dialog.dismiss();
        // Without a callback, a click only closes the dialog.
        if (dialog.callback != null) {
            dialog.callback.onConfirm(tag == 0);
        }
    }
}
