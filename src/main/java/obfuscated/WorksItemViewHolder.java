/*
 * Looks up a grid cell's cover image and number text once, when the holder is made, so each bind
 * writes straight into them. Each findViewById call takes its view type from the field it is
 * assigned to.
 */
package obfuscated;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of a works grid (works_list_item): the cover and the work's number.
 */
public class WorksItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final TextView titleView;

    public WorksItemViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(IdRes.worksImg);
        titleView = itemView.findViewById(IdRes.numberTxt);
    }
}
