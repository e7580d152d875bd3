/*
 * Looks up views for a dialog fragment by asking the parent container first and then the
 * fragment's dialog, so lookups work whether the content lives in the parent's view or in a dialog
 * window.
 */
package obfuscated;

import android.app.Dialog;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentContainer;

public final class DialogChildFragment extends FragmentContainer {
    public final DialogFragment dialogFragment;
    public final FragmentContainer parent;

    public DialogChildFragment(DialogFragment dialogFragment, FragmentContainer fragmentContainer) {
        this.dialogFragment = dialogFragment;
        this.parent = fragmentContainer;
    }

    @Override
    public final View onFindViewById(int id) {
        // The parent wins whenever it reports a view, even if a dialog also exists; the dialog is
        // searched only when the parent has none.
        FragmentContainer container = this.parent;
        if (container.onHasView()) {
            return container.onFindViewById(id);
        }
        Dialog dialog = this.dialogFragment.getDialog();
        if (dialog != null) {
            return dialog.findViewById(id);
        }
        // Null means neither source can resolve the id yet, for example before the dialog exists.
        return null;
    }

    @Override
    public final boolean onHasView() {
        // Ready when either the parent is ready or the dialog fragment has created its dialog.
        return this.parent.onHasView() || this.dialogFragment.getDialog() != null;
    }
}
