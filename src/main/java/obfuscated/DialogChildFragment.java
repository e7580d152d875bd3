package obfuscated;

import android.app.Dialog;
import android.view.View;

public final class DialogChildFragment extends Preconditions {
    public final DialogFragmentBase dialogFragment;
    public final Preconditions parent;

    public DialogChildFragment(DialogFragmentBase dialogFragmentBase, FragmentParent fragmentParent) {
        this.dialogFragment = dialogFragmentBase;
        this.parent = fragmentParent;
    }

    /**
     * Uses the parent's views once it is ready. Otherwise it searches the dialog, and returns null
     * when there is no dialog.
     */
    @Override
    public final View findViewById(int id) {
        Preconditions preconditions = this.parent;
        if (preconditions.isReady()) {
            return preconditions.findViewById(id);
        }
        Dialog dialog = this.dialogFragment.dialog;
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        return null;
    }

    @Override
    public final boolean isReady() {
        // Ready when either the parent is ready or the dialog fragment has set readyFlag.
        return this.parent.isReady() || this.dialogFragment.readyFlag;
    }
}
