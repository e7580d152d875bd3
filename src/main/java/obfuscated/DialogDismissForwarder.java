package obfuscated;

import android.content.DialogInterface;

public final class DialogDismissForwarder
implements DialogInterface.OnDismissListener {
    public final DialogFragmentBase fragment;

    public DialogDismissForwarder(DialogFragmentBase dialogFragmentBase) {
        this.fragment = dialogFragmentBase;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.fragment.dialog != null) {
            DialogFragmentBase dialogFragmentBase = this.fragment;
            dialogFragmentBase.onDismiss(dialogFragmentBase.dialog);
        }
    }
}
