package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ScrollingTabContainerView;

/**
 * Items mirror the children of owner's tab layout (its only child), so the count follows the current child count at
 * each call.
 */
public final class ChildViewAdapter extends BaseAdapter {
    public final ScrollingTabContainerView owner;

    public ChildViewAdapter(ScrollingTabContainerView ownr) {
        super();
        this.owner = ownr;
    }

    @Override
    public int getCount() {
        return ((ViewGroup) owner.getChildAt(0)).getChildCount();
    }

    @Override
    public Object getItem(int position) {
        View other = ((ViewGroup) owner.getChildAt(0)).getChildAt(position);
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
            throw null;
        } else {
            View cast = convertView;
            Object index = getItem(position);
            throw null;
        }
    }
}
