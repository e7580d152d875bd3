/*
 * ConfirmCallback whose kind, fixed at construction, selects what a confirmation does with the
 * target object.
 */
package obfuscated;

import android.content.Intent;

import x.xx.xxx.activity.RechargeActivity;

/**
 * Answers of the app's small dialogs; kind selects the dialog: 9 the album's "balance too low"
 * dialog (target: the AlbumEditAdapter), whose confirm button opens the recharge screen.
 */
public final class DialogActionHandler implements ConfirmCallback {
    public final int kind;
    public final Object target;

    public DialogActionHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onConfirm(boolean confirmed) {
        // Only kind 9 is handled; every other kind ignores the answer.
        switch (kind) {
            case 9: {
                // Cancelling does nothing.
                if (confirmed) {
                    // For kind 9 the target must be an AlbumEditAdapter, or this cast throws.
                    AlbumEditAdapter adapter = (AlbumEditAdapter) target;
                    adapter.context.startActivity(new Intent(adapter.context, RechargeActivity.class));
                }
                return;
            }
            default:
        }
    }
}
