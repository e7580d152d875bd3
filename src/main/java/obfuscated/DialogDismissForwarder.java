/*
 * Forwards a dialog's dismiss event to the owning DialogFragment's onDismiss, passing the
 * fragment's own current dialog instead of the one reported.
 */
package obfuscated;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissForwarder
implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissForwarder(DialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Skipped when the fragment holds no dialog, so onDismiss never gets null.
        if (this.fragment.getDialog() != null) {
            DialogFragment dialogFragment = this.fragment;
            dialogFragment.onDismiss(dialogFragment.getDialog());
        }
    }
}
