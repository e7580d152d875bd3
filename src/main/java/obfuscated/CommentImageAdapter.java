/*
 * Feeds a horizontal strip of 64 dp square image views from the shared UploadManager item list.
 * While fewer than three images are picked, it appends one extra add cell after the last image.
 * Each bound view carries its position as its tag. The adapter itself is every view's click
 * listener, so a tap reads that tag and hands it to the mode-22 ModeDispatcher built in the
 * constructor. Both the count and the cells are read from the singleton on each call, so the strip
 * shows a change to that list only after RecyclerView is told to rebind.
 */
package obfuscated;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.List;

/**
 * The images picked for a business comment (CommentPopup): UploadManager's items as square
 * thumbnails, then an "add" cell while fewer than three are picked. A tap tells listener the
 * position (ModeDispatcher 22: the add cell opens host's picker, an image the preview).
 */
public final class CommentImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    public final Context context;
    public final ImagePickerHost host;
    public final ImageStripListener listener;

    public CommentImageAdapter(Context context, ImagePickerHost host) {
        this.context = context;
        this.host = host;
        this.listener = new ModeDispatcher(22, this);
    }

    @Override
    public int getItemCount() {
        int count = UploadManager.getInstance().items.size();
        // With 2 picked images the count is 3, the last cell being the add cell. With 3 picked
        // images it stays 3, so no add cell is shown.
        return count < 3 ? count + 1 : count;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = ActivityGuard.dpToPx(64.0f, context);
        ImageView view = new ImageView(context);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(size, size);
        params.rightMargin = ActivityGuard.dpToPx(8.0f, context);
        view.setLayoutParams(params);
        view.setOnClickListener(this);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView view = (ImageView) holder.itemView;
        // onClick reads this tag back, so it must be set on every bind; otherwise a recycled view
        // would keep a stale position.
        view.setTag(Integer.valueOf(position));
        List<AlbumItem> items = UploadManager.getInstance().items;
        // The position equal to the item count is the add cell, which exists only while fewer than
        // three items are picked.
        if (position == items.size()) {
            view.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            view.setBackgroundResource(DrawableIds.common_item_bg_style);
            view.setImageResource(DrawableIds.add_gray);
        } else {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Clears the add cell's background, which a recycled view may still carry.
            view.setBackgroundResource(0);
            Glide.with(context).load(new File(items.get(position).path)).centerCrop().into(view);
        }
    }

    @Override
    public void onClick(View view) {
        listener.onIndexChanged((Integer) view.getTag());
    }
}
