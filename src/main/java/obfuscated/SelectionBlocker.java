package obfuscated;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Refuses the text-selection action mode of an amount field (kind 2: DonateDialog's count), so
 * its text cannot be copied or pasted.
 */
public final class SelectionBlocker implements ActionMode.Callback {
    public final int kind;
    public final Object target;

    public SelectionBlocker(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
