/*
 * Handles a tap on a picker cell using the cell's current item and its shared SelectionState. Both
 * are read at click time, so a recycled cell acts on whatever it is bound to now.
 */
package obfuscated;

import android.net.Uri;
import android.view.View;

import x.xx.xxx.albumlibrary.widget.GridViewItemRelativeLayout;

/**
 * Taps on an album picker cell; kind 1 is its check button, 0 the picture. The check button
 * selects or unselects the cell's media (a new pick needs room left and the selection's media
 * type). In single mode (min 0, max 1) the picture picks its media and closes the picker;
 * otherwise it acts as the check button. The camera cell (id -1) opens the camera.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final GridViewItemRelativeLayout cell;
    public final int kind;

    public ItemClickListener(GridViewItemRelativeLayout cell, int kind) {
        this.cell = cell;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        SelectionState state = cell.pickerState;
        MediaItem item = cell.item;
        // No item bound yet, so the tap is ignored.
        if (item == null) {
            return;
        }
        if (item.id == -1L) {
            state.activity.launchCamera();
            return;
        }
        Uri uri = item.getUri();
        if (kind == 0 && state.options.minSelectable == 0 && state.options.maxSelectable == 1) {
            // Clearing first makes the result hold exactly this one item.
            state.selectedItems.clear();
            state.addItem(uri, item);
            state.activity.finishWithResult(1);
            return;
        }
        if (state.selectedItems.contains(uri)) {
            state.removeItem(uri);
        } else if (state.enabled && (state.selectedItems.isEmpty() || state.currentType == item.type)) {
            state.addItem(uri, item);
        }
    }
}
