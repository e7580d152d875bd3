package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.ScrollingTabContainerView;
import androidx.appcompat.widget.TabViewAccess;

/**
 * Items mirror the children of owner's tab layout, also while its tabs are collapsed to a spinner, so the count
 * follows the current child count at each call.
 */
public final class ChildViewAdapter extends BaseAdapter {
    public final ScrollingTabContainerView owner;

    public ChildViewAdapter(ScrollingTabContainerView ownr) {
        super();
        this.owner = ownr;
    }

    @Override
    public int getCount() {
        return TabViewAccess.tabLayout(owner).getChildCount();
    }

    @Override
    public Object getItem(int position) {
        View other = TabViewAccess.tabLayout(owner).getChildAt(position);
        return TabViewAccess.tab(other);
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
            return TabViewAccess.create(owner, index);
        } else {
            View cast = convertView;
            Object index = getItem(position);
            TabViewAccess.bind(cast, index);
            return cast;
        }
    }
}
