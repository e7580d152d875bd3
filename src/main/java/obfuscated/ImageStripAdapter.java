package obfuscated;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Strip of media thumbnails at a fixed height. With showAddButton it gains a leading "add" cell.
 */
public final class ImageStripAdapter extends RecyclerView.Adapter {
    public final List items;
    public final Context context;
    public final int itemHeight;
    public final ImageStripListener listener;
    public final boolean showAddButton;
    public final int spacing;
    public final int thumbSize;

    public ImageStripAdapter(Context context, List list, int itemHeight, boolean showAddButton, ImageStripListener listener) {
        this.items = list;
        this.context = context;
        this.itemHeight = itemHeight;
        // Spacing is 5 dp and the add cell is 100 dp square.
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

        // A null list counts as empty. The add cell adds one, so 3 items give 4 cells, or 1 cell
        // when empty.
        int colspan = size + 1;
        return showAddButton ? colspan : size;
    }

    @Override
    public final int getItemViewType(int i) {
        // Only one view type, so recycled holders may have been the add cell and must be fully
        // reset on bind.
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder baseViewHolder, int i) {
        ViewGroup.MarginLayoutParams containerParams;
        ImageViewHolder holder = (ImageViewHolder) baseViewHolder;

        ImageView imageLayout = holder.imageView;
        containerParams = (RelativeLayout.LayoutParams) ((RelativeLayout) imageLayout.getParent()).getLayoutParams();
        ViewGroup.LayoutParams params = imageLayout.getLayoutParams();
        int marginLeft = this.spacing;
        ImageView flagView = holder.playIcon;
        int itemPosition = i;
        if (showAddButton) {
            // the first cell is the "add" button
            if (i == 0) {
                containerParams.setMargins(marginLeft * 3, 0, 0, 0);
                params.height = this.thumbSize;
                params.width = this.thumbSize;
                imageLayout.setImageResource(DrawableIds.add_gray);
                imageLayout.setLayoutParams(params);
                imageLayout.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageLayout.setBackgroundResource(DrawableIds.common_item_bg_style);
                flagView.setVisibility(8);

                // Tags hold the adapter position, which counts the add cell, not the list index.
                imageLayout.setTag(Integer.valueOf(i));
                return;
            } else {
                // Skips the add cell: position 1 shows item 0.
                itemPosition = itemPosition - 1;
            }
        }

        imageLayout.setTag(Integer.valueOf(i));
        Context ctx = this.context;

        int args;
        if (showAddButton) {
            // Clears the background the add cell may have left on a recycled view.
            imageLayout.setBackgroundResource(0);
        } else {
            args = ColorRes.transparent_gray_60;
            imageLayout.setBackgroundColor(ColorUtils.getColor(ctx, args));
        }

        List items = this.items;
        AlbumItem item = (AlbumItem) items.get(itemPosition);
        // The first and last items get 15 dp at the strip ends; inner items get 5 dp on the left
        // only.
        int leftMargin = itemPosition == 0 ? marginLeft * 3 : marginLeft;
        int rightMargin = itemPosition == items.size() - 1 ? marginLeft * 3 : 0;
        containerParams.setMargins(leftMargin, 0, rightMargin, 0);
        params.height = this.itemHeight;
        // keep the media's aspect ratio at the fixed row height
        params.width = (int) ((float) params.height / item.height * item.width);
        // For example, a height of 200 with media 1080 wide and 1920 high gives a width of 112.
        imageLayout.setLayoutParams(params);
        // 0 is VISIBLE and 8 is GONE; the play icon shows only for video.
        flagView.setVisibility(item.isVideo ? 0 : 8);

        com.bumptech.glide.Glide.with(ctx).load(item.path).centerCrop().into(imageLayout);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Context context = this.context;

        RelativeLayout view = new RelativeLayout(context);

        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-2, -2);
        view.setLayoutParams(layoutParams);

        ImageView imgView = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 13 is CENTER_IN_PARENT.
        params.addRule(13);
        imgView.setLayoutParams(params);
        view.addView(imgView);
        imgView.setOnClickListener(new ButtonClickListener(20, this));

        ImageView imgFlag = new ImageView(context);
        imgFlag.setImageResource(DrawableIds.btn_videoplay);
        int i2 = ActivityGuard.dpToPx(30.0f, context);
        params = new RelativeLayout.LayoutParams(i2, i2);
        params.addRule(13);
        imgFlag.setLayoutParams(params);

        view.addView(imgFlag);

        RelativeLayout parent = new RelativeLayout(context);
        parent.addView(view);

        return new ImageViewHolder(parent, imgView, imgFlag);
    }
}
