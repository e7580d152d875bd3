/*
 * Feeds media rows of a cursor into grid cells. newView inflates a cell and wires its subviews and
 * the shared selection state once. bindView only sets the position and item of the current row, so
 * recycled cells keep their wiring.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import x.xx.xxx.albumlibrary.widget.GridViewItemRelativeLayout;

/**
 * The album picker's grid: one square photopick_gridlist_item cell per media row of
 * MediaLoaderCallbacks' cursor.
 */
public final class ImageGridAdapter extends CursorAdapter {
    /**
     * The same instance is handed to every cell, so all cells read and change one selection.
     */
    public final SelectionState selectionState;

    public ImageGridAdapter(Context context, SelectionState selectionState) {
        super(context, null, false);
        this.selectionState = selectionState;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        GridViewItemRelativeLayout cell = (GridViewItemRelativeLayout) LayoutInflater.from(context).inflate(LayoutRes.photopick_gridlist_item, parent, false);
        // Done once per inflated cell, not on every bind.
        cell.setImageView(cell.findViewById(IdRes.photoImage), cell.findViewById(IdRes.selectedMask),
                cell.findViewById(IdRes.disabledMask), cell.findViewById(IdRes.checkButton),
                cell.findViewById(IdRes.videoInfoLayout), cell.findViewById(IdRes.videoDurationTxt), selectionState);
        return cell;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        GridViewItemRelativeLayout cell = (GridViewItemRelativeLayout) view;
        cell.setPosition(cursor.getPosition());
        cell.setItem(MediaItem.fromCursor(cursor));
    }
}
