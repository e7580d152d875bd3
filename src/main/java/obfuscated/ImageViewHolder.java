/*
 * Keeps a strip cell's root view together with its thumbnail and play icon. The caller passes
 * these in, so binding code need not look them up again.
 */
package obfuscated;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A cell of an ImageStripAdapter: the thumbnail and the play icon shown for videos.
 */
public class ImageViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;
    public final ImageView playIcon;

    public ImageViewHolder(View itemView, ImageView imageView, ImageView playIcon) {
        super(itemView);
        this.imageView = imageView;
        this.playIcon = playIcon;
    }
}
