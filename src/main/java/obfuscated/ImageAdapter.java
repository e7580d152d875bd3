/*
 * Binds album-bucket rows from a cursor to list rows. Name and count come straight from the
 * cursor; the cover comes from the thumbnails map or, on a miss, from an AlbumThumbnailLoader
 * started through the activity's LoaderManager. Each loader gets this adapter's own map, so a
 * cover found once is reused on later binds of the same album id. bindView needs a
 * FragmentActivity context, because the loader manager is taken from it.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * The album picker's folder list: one photopick_list_item row per bucket of
 * ImageBucketLoaderCallbacks' cursor, with its name, its media count and the cover. A cover is
 * found once by an AlbumThumbnailLoader (loader id 100 + row position) and then kept by album id.
 * fileType is the picker's load type, which the cover query follows.
 */
public final class ImageAdapter extends CursorAdapter implements ThumbnailCallback {
    /**
     * Copied into every loader that bindView starts, so the cover query follows the picker's load
     * type.
     */
    public final int fileType;
    /**
     * Keyed by the album id as a string. The same instance goes to every loader, which fills it,
     * so the field is never reassigned.
     */
    public final Map<String, String> thumbnails = new HashMap<>();

    public ImageAdapter(Context context, int fileType) {
        // Starts with no cursor and no auto-requery; a cursor is swapped in once the bucket query
        // has finished.
        super(context, null, false);
        this.fileType = fileType;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(LayoutRes.photopick_list_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        AlbumBucket album = AlbumBucket.fromCursor(cursor);
        ((TextView) view.findViewById(IdRes.folderNameTxt)).setText(album.getDisplayName(context));
        // A missing count column gives -1, and the count text is then left empty instead of
        // throwing.
        int countColumn = cursor.getColumnIndex("count");
        ((TextView) view.findViewById(IdRes.folderCountTxt)).setText(countColumn < 0 ? "" : String.valueOf(cursor.getInt(countColumn)));
        ImageView thumbView = view.findViewById(IdRes.folderThumb);
        String cover = thumbnails.get(String.valueOf(album.id));
        // A cached cover returns early, so no loader is restarted for rows already resolved.
        if (cover != null) {
            Glide.with(context).load(cover).centerCrop().into(thumbView);
            return;
        }
        AlbumThumbnailLoader loader = new AlbumThumbnailLoader();
        loader.setLoadFileType(fileType);
        loader.callback = this;
        loader.contextRef = new WeakReference<>(context);
        loader.thumbView = thumbView;
        loader.coversByAlbumId = thumbnails;
        // The loader id is 100 plus the row position, so each row owns one id. restartLoader
        // replaces a pending load with the same id; for example, a recycled row at position 3
        // reuses id 103 and drops the earlier album's query.
        loader.position = cursor.getPosition();
        Bundle args = new Bundle();
        args.putParcelable(AlbumThumbnailLoader.albumArgsKey, album);
        LoaderManager.getInstance((FragmentActivity) context).restartLoader(100 + loader.position, args, loader);
    }

    /**
     * The loader has already shown and kept the cover; nothing more to do.
     */
    @Override
    public void onThumbnailLoaded(int position) {
    }
}
