/*
 * Makes position 0 span three columns when OtherProfileActivity has a header view, so the header
 * fills a row of the three-column grid; every other cell takes one span.
 */
package obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

import x.xx.xxx.activity.OtherProfileActivity;

/**
 * Span sizes of a works grid; kind 0 is OtherProfileActivity's three-column grid, whose header
 * (adapter position 0) takes the whole row.
 */
public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object target;

    public GridSpanSizeLookup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getSpanSize(int position) {
        // target must be an OtherProfileActivity, or the cast throws.
        OtherProfileActivity activity = (OtherProfileActivity) target;
        return position == 0 && activity.headerView != null ? 3 : 1;
    }
}
