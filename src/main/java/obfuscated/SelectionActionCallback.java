/*
 * Blocks text-selection menus on amount fields; kind and target are stored but never read.
 */
package obfuscated;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Turns off the copy/paste bar of an amount field (0 recharge, 1 withdraw, 2 donate): no
 * selection action mode is ever started.
 */
public final class SelectionActionCallback implements ActionMode.Callback {
    public final int kind;
    public final Object target;

    public SelectionActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        // Returning false from onCreateActionMode cancels the mode, so no copy or paste menu
        // appears.
        return false;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        // No item is handled, since no menu is ever shown.
        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }
}
