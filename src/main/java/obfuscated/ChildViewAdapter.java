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

    public ChildViewAdapter(ScrollingTabContainerView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return TabViewAccess.tabLayout(owner).getChildCount();
    }

    @Override
    public Object getItem(int position) {
        View tabView = TabViewAccess.tabLayout(owner).getChildAt(position);
        return TabViewAccess.tab(tabView);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id changes whenever the children are reordered.
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Object tab = getItem(position);
            return TabViewAccess.create(owner, tab);
        } else {
            Object tab = getItem(position);
            TabViewAccess.bind(convertView, tab);
            return convertView;
        }
    }
}
