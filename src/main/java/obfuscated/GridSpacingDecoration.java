/*
 * Gives grid cells left, right and bottom insets so the gap between columns is equal and every
 * cell gives up the same total width.
 */
package obfuscated;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Even spacing between the cells of a grid of spanCount columns. The first headerCount adapter
 * positions (a full-width header) get no spacing.
 */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int spanCount;
    public final int spacing;
    public final int headerCount;

    public GridSpacingDecoration(int spanCount, int spacing, int headerCount) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.headerCount = headerCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int index = parent.getChildAdapterPosition(view) - headerCount;
        // Header positions leave outRect untouched, and so does NO_POSITION (-1) for a view that
        // is being removed.
        if (index < 0) {
            return;
        }
        int column = index % spanCount;
        // With spanCount 3 and spacing 30, column 0 gets 0 and 20, column 1 gets 10 and 10, and
        // column 2 gets 20 and 0. Each gap is then 30, and each cell gives up 20.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        outRect.bottom = spacing;
    }
}
