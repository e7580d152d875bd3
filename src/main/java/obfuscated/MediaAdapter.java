/*
 * Binds picked images into a RecyclerView. Each position below items.size() loads its AlbumItem
 * path with Glide, and the one extra position, present only while the count is below limit, shows
 * the add icon. Every item gets square itemSize params and a right margin of spacing when it is
 * created. A tap reports the holder's current position, so the ActionListener tells an image from
 * the add slot by comparing that position with the list size.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * AddWorksActivity's horizontal strip of picked images (add_dynamic_photo_item), square items of
 * itemSize with spacing between them, and a trailing add slot while fewer than limit are picked.
 * A tap goes to the ActionListener with the position.
 */
public final class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final List items;
    public final int limit;
    public final int itemSize;
    public final int spacing;
    public final ActionListener listener;

    public MediaAdapter(Context context, List items, int limit, int itemSize, int spacing, ActionListener listener) {
        this.context = context;
        this.items = items;
        this.limit = limit;
        this.itemSize = itemSize;
        this.spacing = spacing;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        int size = items == null ? 0 : items.size();
        // Example: with limit 9 and 3 picked there are 4 items, the 4th being the add slot; at 9
        // picked there are 9 and no add slot. A null list gives a single add slot.
        return size < limit ? size + 1 : size;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutRes.add_dynamic_photo_item, parent, false);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(itemSize, itemSize);
        params.rightMargin = spacing;
        view.setLayoutParams(params);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView image = (ImageView) holder.itemView;
        if (items != null && position < items.size()) {
            Glide.with(context).load(((AlbumItem) items.get(position)).path).centerCrop().into(image);
        } else {
            // Cleared first so that a recycled view does not finish an old image load over the add
            // icon.
            Glide.with(context).clear(image);
            image.setImageResource(DrawableIds.add_gray);
        }
        // The position is read at tap time, not bind time, so it stays right after items move;
        // during a layout change it can be RecyclerView.NO_POSITION.
        image.setOnClickListener(v -> listener.onMediaClick(holder.getBindingAdapterPosition()));
    }
}
