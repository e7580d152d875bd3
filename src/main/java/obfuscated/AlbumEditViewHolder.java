/*
 * Caches the four child views of a grid cell once, when the holder is made, so binding does not
 * have to look them up again.
 */
package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One cell of the album editing grid (album_edit_item): the picture, the video mark, the removal
 * fee or upload state, and the remove mark.
 */
public final class AlbumEditViewHolder extends RecyclerView.ViewHolder {
    public final ImageView image;
    public final View videoIcon;
    public final TextView moneyText;
    public final View removeIcon;

    public AlbumEditViewHolder(ViewGroup layout) {
        // The layout becomes the holder's itemView; findViewById yields null for any id that the
        // inflated layout lacks.
        super(layout);
        image = layout.findViewById(IdRes.albumImage);
        videoIcon = layout.findViewById(IdRes.videoIcon);
        moneyText = layout.findViewById(IdRes.moneyText);
        removeIcon = layout.findViewById(IdRes.removeIcon);
    }
}
