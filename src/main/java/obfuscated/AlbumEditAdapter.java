/*
 * Shows album items for editing followed by one extra add cell, all inflated from the same item
 * layout. Binding reads each AlbumItem's type, isVideo and uploading flags to choose the image
 * source, the video badge, the deletion-charge text and whether the cell takes delete clicks. The
 * two listener instances are shared by every cell, and the views carry their bound position as a
 * tag.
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

public final class AlbumEditAdapter extends ListAdapterBase
{
    public final ClickActionListener addClickListener = new ClickActionListener(this, 0);

    public final ClickActionListener deleteClickListener = new ClickActionListener(this, 1);

    public final AlbumHost callback;

    public AlbumEditAdapter(Context context, List<AlbumItem> items, final AlbumHost callback)
    {
        super(context, items, null);

        this.callback = callback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Every view type, the add slot included, uses this one layout; binding decides what it
        // shows.
        ViewGroup layout = (ViewGroup) LayoutInflater.from(context).inflate(LayoutRes.album_edit_item, parent, false);
        return new AlbumEditViewHolder(layout);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position)
    {
        AlbumEditViewHolder holder = (AlbumEditViewHolder) baseViewHolder;

        // Every cell's image, real items included, gets the add listener, and its tag holds the
        // position it was bound at.
        holder.image.setOnClickListener(addClickListener);
        holder.image.setTag(position);

        // The extra last position is the add slot. It stays hidden: the screen's add button
        // (addBtn, ButtonClickListener 7) taps it.
        if (position == items.size())
        {
            holder.image.setImageResource(DrawableIds.add_gray);
            holder.image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.videoIcon.setVisibility(View.GONE);

            holder.itemView.setVisibility(View.GONE);
        }
        else
        {
            // Reset to visible because a recycled holder may last have been the hidden add slot.
            holder.itemView.setVisibility(View.VISIBLE);
            AlbumItem albumItem = (AlbumItem) items.get(position);
            holder.videoIcon.setVisibility(albumItem.isVideo ? View.VISIBLE : View.GONE);

            holder.itemView.setTag(position);

            // Only type 1 items carry a deletion charge, read from AppConfig by media kind; for
            // other types money stays 0 and the text is hidden below.
            int money = 0;
            if (albumItem.type == 1)
            {
                if (albumItem.isVideo)
                {
                    money = AppConfig.getInstance().delVideoMoney;
                }
                else
                {
                    money = AppConfig.getInstance().delPhotoMoney;
                }

                holder.moneyText.setText(String.format(context.getString(StringRes.del_album_money), money));
            }

            // While uploading, the uploading label replaces the charge text and the delete click
            // and remove icon are withdrawn; both branches set all of these so a recycled holder
            // carries nothing over.
            if (albumItem.uploading)
            {
                holder.removeIcon.setVisibility(View.GONE);
                holder.moneyText.setText(StringRes.uploading);
                holder.moneyText.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(null);
            }
            else
            {
                holder.moneyText.setVisibility(money > 0 ? View.VISIBLE : View.GONE);
                holder.removeIcon.setVisibility(View.VISIBLE);
                holder.itemView.setOnClickListener(deleteClickListener);
            }

            if (albumItem.uploading)
            {
                Glide.with(context).load(albumItem.localPath).centerCrop().into(holder.image);
            }
            else
            {
                Glide.with(context).load(albumItem.url).centerCrop().into(holder.image);
            }
        }
    }

    @Override
    public final int getItemCount()
    {
        // One extra position for the add slot: with null items the count is 1, and with 3 items it
        // is 4, position 3 being the slot.
        return (items == null ? 0 : items.size()) + 1;
    }
}
