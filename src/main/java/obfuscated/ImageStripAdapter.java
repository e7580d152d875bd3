/*
 * Shows a horizontal strip of album thumbnails in a RecyclerView. When the add option is on, an
 * extra add cell comes first. Each media cell is drawn at the given row height, with a width that
 * keeps the media's aspect ratio, and loads its image with Glide. A play icon appears on video
 * items. Every cell uses one view type, so binding alone decides whether a cell looks like the add
 * button or like media.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class ImageStripAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Context context;
    public final int itemHeight;
    public final ImageStripListener listener;
    public final boolean showAddButton;
    public final int spacing;
    public final int thumbSize;

    /**
     * Spacing is 5 dp and the add cell is a 100 dp square, both converted to pixels once here.
     */
    public ImageStripAdapter(Context context, List list, int itemHeight, boolean showAddButton, ImageStripListener listener) {
        this.items = list;
        this.context = context;
        this.itemHeight = itemHeight;
        this.spacing = ActivityGuard.dpToPx(5.0f, context);
        this.listener = listener;
        this.showAddButton = showAddButton;
        this.thumbSize = ActivityGuard.dpToPx(100.0f, context);
    }

    @Override
    public final int getItemCount() {
        int size;
        List list = this.items;
        if (list == null) {
            size = 0;
        } else {
            size = list.size();
        }

        // A null list counts as empty, so with the add button on there is still one cell.
        return showAddButton ? size + 1 : size;
    }

    @Override
    public final int getItemViewType(int position) {
        // Using a single view type means a recycled holder may have been used for either cell
        // style, so binding must reset everything that style changes.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int position) {
        ViewGroup.MarginLayoutParams containerParams;
        ImageViewHolder holder = (ImageViewHolder) baseViewHolder;

        ImageView imageView = holder.imageView;
        containerParams = (RelativeLayout.LayoutParams) ((RelativeLayout) imageView.getParent()).getLayoutParams();
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        int marginLeft = this.spacing;
        ImageView playIcon = holder.playIcon;
        // With the add button on, adapter position 3 maps to list index 2.
        int itemPosition = position;
        if (showAddButton) {
            // the first cell is the "add" button
            if (position == 0) {
                containerParams.setMargins(marginLeft * 3, 0, 0, 0);
                params.height = this.thumbSize;
                params.width = this.thumbSize;
                imageView.setImageResource(DrawableIds.add_gray);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundResource(DrawableIds.common_item_bg_style);
                playIcon.setVisibility(View.GONE);

                // The tag is the adapter position, not the list index, for both cell styles.
                imageView.setTag(Integer.valueOf(position));
                return;
            } else {
                itemPosition = itemPosition - 1;
            }
        }

        imageView.setTag(Integer.valueOf(position));
        Context ctx = this.context;

        if (showAddButton) {
            // Clears any background left over from an add cell that was recycled into a media
            // cell.
            imageView.setBackgroundResource(0);
        } else {
            imageView.setBackgroundColor(ColorUtils.getColor(ctx, ColorRes.transparent_gray_60));
        }

        List items = this.items;
        AlbumItem item = (AlbumItem) items.get(itemPosition);
        // Outer items get triple spacing; with 5 dp spacing the first item has a 15 dp left
        // margin, the last a 15 dp right margin, and the rest 5 dp on the left only.
        int leftMargin = itemPosition == 0 ? marginLeft * 3 : marginLeft;
        int rightMargin = itemPosition == items.size() - 1 ? marginLeft * 3 : 0;
        containerParams.setMargins(leftMargin, 0, rightMargin, 0);
        params.height = this.itemHeight;
        // keep the media's aspect ratio at the fixed row height
        params.width = (int) ((float) params.height / item.height * item.width);
        imageView.setLayoutParams(params);
        // The play icon shows only for video.
        playIcon.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);

        com.bumptech.glide.Glide.with(ctx).load(item.path).centerCrop().into(imageView);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Builds an outer RelativeLayout holding a wrap-content RelativeLayout, which in turn
        // holds a full-size image and a centered 30 dp play icon.
        Context context = this.context;

        RelativeLayout view = new RelativeLayout(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(params);
        view.addView(imageView);
        // The click listener is bound to this adapter; binding stores the cell's position in the
        // image's tag.
        imageView.setOnClickListener(new ButtonClickListener(20, this));

        ImageView playIcon = new ImageView(context);
        playIcon.setImageResource(DrawableIds.btn_videoplay);
        int iconSize = ActivityGuard.dpToPx(30.0f, context);
        params = new RelativeLayout.LayoutParams(iconSize, iconSize);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        playIcon.setLayoutParams(params);

        view.addView(playIcon);

        RelativeLayout container = new RelativeLayout(context);
        // Adding the inner layout to a RelativeLayout turns its params into
        // RelativeLayout.LayoutParams, which binding casts so it can set margins.
        container.addView(view);

        return new ImageViewHolder(container, imageView, playIcon);
    }
}
