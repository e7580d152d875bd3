/*
 * Shows a list of AlbumItem entries as full pages, loading each item's url into its page's
 * ImageView with Glide.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.List;

/**
 * Pages of an image work: one full-page image (item_image) per AlbumItem url.
 */
public final class ImagePagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Raw list whose elements are cast to AlbumItem on bind; a null list is counted as empty.
     */
    public final List items;

    public ImagePagerAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root must itself be the ImageView, since bind casts itemView directly. No
        // extra fields are needed, so an anonymous holder is enough.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(LayoutRes.item_image, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AlbumItem item = (AlbumItem) items.get(position);
        Glide.with(context).load(item.url).into((ImageView) holder.itemView);
    }
}
