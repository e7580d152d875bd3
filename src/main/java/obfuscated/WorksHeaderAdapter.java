/*
 * Lists work items in a RecyclerView, with an optional header view fixed at position 0 that shifts
 * every item down one position. Rows are inflated from works_list_item and share one click
 * listener. Binding loads an image with Glide, shows the item's number, and asks the
 * AdapterListener for another page when the user nears the end of the list.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.List;

public final class WorksHeaderAdapter extends ListAdapterBase {

    public final View headerView;
    public final ButtonClickListener itemClickListener;

    public WorksHeaderAdapter(Context context, List items, View header, AdapterListener listener) {
        super(context, items, listener);
        this.itemClickListener = new ButtonClickListener(19, this);
        this.headerView = header;
    }

    @Override
    public int getItemCount() {
        // Counts the header, if any, plus the items; a null or empty list gives 1 with a header
        // and 0 without.
        int count = 0;
        if (headerView != null) count = 1;
        List list = this.items;
        if (list == null || list.size() <= 0) return count;
        return count + this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && headerView != null)
            return 1;
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WorkItem item;
        View header = this.headerView;
        if (header != null && position == 0) return;
        int index = position;
        // Maps adapter position to list index, e.g. position 3 with a header is item 2; the index,
        // not the position, goes into the row's tag.
        if (header != null) index = position - 1;
        List list = this.items;
        item = (WorkItem) list.get(index);
        WorksItemViewHolder viewHolder = (WorksItemViewHolder) holder;
        viewHolder.itemView.setTag(Integer.valueOf(index));
        List images = item.albumItems;
        // The image is requested only when the item has a non-empty images list; otherwise the
        // row's previous picture is cleared.
        if (images != null && images.size() > 0) {
            ((RequestBuilder) Glide.with(this.context)
                    .load(item.imageUrl)
                    .centerCrop())
                    .into(viewHolder.imageView);
        } else {
            Glide.with(this.context).clear(viewHolder.imageView);
        }
        String numberStr = String.valueOf(item.number);
        viewHolder.titleView.setText(numberStr);

        // Ask for the next page when binding one of the last items
        AdapterListener listener = this.listener;
        if (listener.hasMore() && !listener.isLoading()) {
            // Compares the adapter position with the list size, e.g. with 20 items positions 13
            // and up request more; loadMore is skipped while isLoading reports true or hasMore is
            // false.
            if (position > list.size() - 8)
                listener.loadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header type reuses the single supplied header view rather than inflating one.
        if (viewType == 1)
            return new WorksHeaderViewHolder(headerView);

        ViewGroup view = (ViewGroup) LayoutInflater.from(this.context)
                .inflate(LayoutRes.works_list_item, parent, false);
        WorksItemViewHolder holder = new WorksItemViewHolder(view);
        view.setOnClickListener(itemClickListener);
        return holder;
    }
}
