/*
 * Abstract RecyclerView adapter that holds a context, an item list and a listener for subclasses,
 * reports a single view type, and derives its item count from the list.
 */
package obfuscated;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ListAdapterBase extends RecyclerView.Adapter {
    public final Context context;
    public final List items;
    public final AdapterListener listener;

    public ListAdapterBase(Context context, List items, AdapterListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        List list = this.items;
        // A null list counts as zero rows, so the adapter shows nothing instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }
}
