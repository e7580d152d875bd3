/*
 * Inflates the comment panel layout into itself and wires its horizontal photo strip to a
 * CommentImageAdapter, whose picker host is the context itself. The panel only ever removes itself
 * from parentLayout. Whoever adds it must set that field, or dismiss does nothing.
 */
package obfuscated;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Bottom panel for a business comment on OtherProfileActivity (add_biz_comment_layout): text
 * (inputView), up to three images (CommentImageAdapter) and a send button. It is laid over
 * parentLayout by OtherProfileCallback.onDismiss; ClickListener 1 sends, 2 closes it.
 */
public final class CommentPopup extends RelativeLayout {
    public ImagePickerHost activity;
    public RelativeLayout parentLayout;
    public EditText inputView;
    public View bgView;
    public final RecyclerView photoList;
    public final CommentImageAdapter adapter;

    public CommentPopup(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(LayoutRes.add_biz_comment_layout, this);
        photoList = findViewById(IdRes.photoRecycler);
        photoList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // This cast requires the context to implement ImagePickerHost; any other context throws
        // ClassCastException here, during construction.
        adapter = new CommentImageAdapter(context, (ImagePickerHost) context);
        photoList.setAdapter(adapter);
        // Consumes touches so they do not reach the screen beneath.
        setClickable(true);
    }

    public final RecyclerView.Adapter getAdapter() {
        return adapter;
    }

    public final void dismiss() {
        // With no parentLayout set, dismiss leaves the panel where it is.
        if (parentLayout != null) {
            parentLayout.removeView(this);
        }
    }
}
