/*
 * fromCursor builds an item from a media cursor row, copying the id, file path, media type and
 * duration. getUri rebuilds a content URI from just the id and the type, so it needs no path.
 */
package obfuscated;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * One row of the picker's media grid: a MediaStore image or video. Not media3's MediaItem (files
 * that mean that one import androidx.media3.common.MediaItem). Ids -1 and -2 mark the grid's
 * camera and add cells.
 */
public class MediaItem {
    public long id;
    public int type;
    public long duration;
    private String path;

    /**
     * Reads the current row of a media cursor, whose columns include _id, _data, media_type and
     * duration (MediaLoaderCallbacks). type is MediaStore's media_type: 1 image, 3 video.
     */
    public static MediaItem fromCursor(Cursor cursor) {
        MediaItem item = new MediaItem();
        // getColumnIndexOrThrow throws IllegalArgumentException if a column is missing, so the
        // query's projection must include all four columns.
        item.id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        item.path = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
        item.type = cursor.getInt(cursor.getColumnIndexOrThrow("media_type"));
        item.duration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
        return item;
    }

    /**
     * The file path (_data).
     */
    public String getPath() {
        return path;
    }

    /**
     * The content URI of the row, in the video or the image collection by type, as
     * AlbumThumbnailLoader builds it.
     */
    public Uri getUri() {
        // Any type other than video maps to the images collection.
        Uri collection = type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        return ContentUris.withAppendedId(collection, id);
    }
}
