package obfuscated;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

public final class DialogDismissForwarder
implements DialogInterface.OnDismissListener {
    public final DialogFragment fragment;

    public DialogDismissForwarder(DialogFragment dialogFragmentBase) {
        this.fragment = dialogFragmentBase;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.fragment.getDialog() != null) {
            DialogFragment dialogFragmentBase = this.fragment;
            dialogFragmentBase.onDismiss(dialogFragmentBase.getDialog());
        }
    }
}
