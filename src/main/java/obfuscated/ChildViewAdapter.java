package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Items mirror the children of owner's gridView, so the count follows the current child count at
 * each call.
 */
public final class ChildViewAdapter extends BaseAdapter {
    public final GridViewGroup owner;

    public ChildViewAdapter(GridViewGroup ownr) {
        super();
        this.owner = ownr;
    }

    @Override
    public int getCount() {
        return owner.gridView.getChildCount();
    }

    @Override
    public Object getItem(int position) {
        GridChildView other = (GridChildView) owner.gridView.getChildAt(position);
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever the children are reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Object index = getItem(position);
            new GridChildView(owner, owner.getContext());
            throw null;
        } else {
            GridChildView cast = (GridChildView) convertView;
            Object index = getItem(position);
            throw null;
        }
    }
}
