/*
 * Loads the device's media grouped into albums through a LoaderManager cursor loader and routes
 * album choices to the picker screen. onCreateLoader builds a MediaStore selection from fileType
 * and config.minSize. onLoadFinished puts the cursor into adapter and, on the main thread, reports
 * the first row as the default album to listener. onItemClick reads the clicked row as an album,
 * updates the screen and restarts its media loader. contextRef, config and adapter are used
 * without null checks, so they must be set before loading starts; a cleared context makes each
 * loader callback do nothing.
 */
package obfuscated;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;

import x.xx.xxx.albumlibrary.ImageSelectActivity;

public final class ImageBucketLoaderCallbacks
        implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemClickListener {

    @SuppressLint("InlinedApi")
    private static final String[] IMAGE_PROJECTION;

    static {
        // Below Q the projection adds a per-album count column, which depends on the GROUP BY that
        // onCreateLoader appends on the same versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            IMAGE_PROJECTION =
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            "COUNT() AS count",
                    };
        } else {
            IMAGE_PROJECTION =
                    new String[]{
                            MediaStore.Images.Media._ID,
                            MediaStore.Images.Media.BUCKET_ID,
                            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                    };
        }
    }

    public static final String currentSelectionKey =
            AppUtils.buildKey(ImageBucketLoaderCallbacks.class, "STATE_CURRENT_SELECTION");

    public int currentSelection;

    public SelectionListener listener;

    public WeakReference<Context> contextRef;

    public LoaderManager loaderManager;

    public PickerOptions config;

    public ImageAdapter adapter;

    //0 全部 1 图片 2 视频
    public int fileType;

    public void setStateCurrentSelection(int current) {
        this.currentSelection = current;
    }

    public void setLoadFileType(int fileType) {
        this.fileType = fileType;
    }


    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        adapter.swapCursor(null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Context context = contextRef.get();
        if (context != null) {
            adapter.swapCursor(data);
            // The listener call is posted rather than made directly, so it runs on the main looper
            // after this callback returns.
            new Handler(Looper.getMainLooper())
                    .post(() -> {
                        // An empty cursor yields no default album, and the listener is not called.
                        if (data.moveToPosition(0)) {
                            AlbumBucket defaultAlbum = AlbumBucket.fromCursor(data);
                            if (listener != null) {
                                listener.onSelect(defaultAlbum);
                            }
                        }
                    });
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Context context = contextRef.get();
        if (context == null) {
            return null;
        }

        String selection;
        String[] selectionArgs;
        PickerOptions config = this.config;
        int fileType = this.fileType;
        String[] projection = IMAGE_PROJECTION;
        // Rows with unknown size are kept; e.g. minSize 1024 gives "_size > 1024 OR _size IS
        // NULL".
        String minSizeStr = "_size > " + config.minSize + " OR _size IS NULL";
        if (fileType == 1) {
            selection = StringUtils.concat("media_type = ? AND (", minSizeStr, ")");
            selectionArgs = new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE) };
        } else if (fileType == 2) {
            // The video selection ignores minSize and only requires a positive duration.
            selection = "media_type = ? AND duration > 0";
            selectionArgs =
                    new String[] { String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) };
        } else {
            selection = StringUtils.concat("(media_type = ? AND (",
                    minSizeStr, ")) OR (media_type = ? AND duration > 0)");
            // These args must hold two values that match the two placeholders of this selection in
            // order.
            selectionArgs = ImageBucketLoader.MEDIA_TYPE_ARGS;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // Below Q the provider wraps selection in parentheses inside its WHERE clause, so this
            // suffix closes that group and adds GROUP BY (bucket_id, giving one row per album with
            // the COUNT() column; from Q on, rows are not grouped.
            selection = StringUtils.concat(selection, ") GROUP BY (bucket_id");
        }
        return new ImageBucketLoader(context, projection, selection, selectionArgs);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        if (listener != null) {
            // The adapter item at the clicked position must be a Cursor already moved to that row.
            AlbumBucket album = AlbumBucket.fromCursor((Cursor) parent.getItemAtPosition(position));
            // listener is cast to ImageSelectActivity, so any other SelectionListener makes this
            // throw ClassCastException.
            ImageSelectActivity activity = (ImageSelectActivity) listener;
            activity.hideFolderList();
            activity.folderName.setText(album.getDisplayName(activity));
            // Restart the media loader for the chosen album
            MediaLoaderCallbacks mediaCallbacks = activity.imageLoader;
            Bundle loaderArgs = new Bundle();
            loaderArgs.putParcelable(MediaLoaderCallbacks.ARGS_ALBUM_KEY, album);
            LoaderManager manager = mediaCallbacks.loaderManager;
            // Any existing loader with id 2 is destroyed and replaced by the new media loader.
            manager.restartLoader(2, loaderArgs, mediaCallbacks);
        }
    }
}
