/*
 * Lets header items of MyProfileFragment's works adapter, view type 1, span three columns while
 * every other item takes one.
 */
package obfuscated;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a works grid with a header; kind 1 is MyProfileFragment's grid, whose header
 * (adapter view type 1) fills the whole row.
 */
public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final Object target;

    public HeaderSpanLookup(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public int getSpanSize(int position) {
        MyProfileFragment fragment = (MyProfileFragment) target;
        // The adapter is asked per position, so a header anywhere in the list spans the row;
        // target must be a MyProfileFragment.
        return fragment.worksAdapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
