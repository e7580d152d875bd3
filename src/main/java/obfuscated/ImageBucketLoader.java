/*
 * Queries MediaStore.Files for media newest first, then folds the rows into one per bucket_id, in
 * first-seen order. A synthetic row holding the overall total is put in front of them. When the
 * cursor already carries a count column, each row adds that count; otherwise each row counts as
 * one. The result is a new MatrixCursor, and the source cursor is always closed.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The album picker's folder query over MediaStore.Files. Its result has one row per bucket (_id of
 * one of its media, bucket_id, bucket_display_name, count), newest first, led by an "All" row
 * with id -1 and bucket id AlbumBucket.ALL_BUCKET_ID that counts every medium. Below Android Q
 * the query itself groups by bucket (ImageBucketLoaderCallbacks); from Q on the rows are grouped
 * here.
 */
public final class ImageBucketLoader extends CursorLoader {
    public static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");
    /**
     * The arguments of the images-and-videos selection: media_type image, then video.
     */
    public static final String[] MEDIA_TYPE_ARGS = new String[]{
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};

    public ImageBucketLoader(Context context, String[] projection, String selection, String[] selectionArgs) {
        // Sorting by DATE_ADDED descending makes the first row seen for a bucket its newest
        // medium, and the bucket keeps that row's _id.
        super(context, CONTENT_URI, projection, selection, selectionArgs, MediaStore.MediaColumns.DATE_ADDED + " DESC");
    }

    @Override
    public Cursor loadInBackground() {
        Cursor rows = super.loadInBackground();
        // LinkedHashMap keeps buckets in first-seen order, so the bucket with the newest medium
        // comes first.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        int total = 0;
        if (rows != null) {
            try {
                int countColumn = rows.getColumnIndex("count");
                while (rows.moveToNext()) {
                    String bucketId = rows.getString(rows.getColumnIndexOrThrow("bucket_id"));
                    // Without a count column every row is one medium: three rows of one bucket
                    // give it a count of 3. Rows that are already grouped carry their own count
                    // instead.
                    int count = countColumn < 0 ? 1 : rows.getInt(countColumn);
                    total += count;
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        buckets.put(bucketId, new Object[]{rows.getLong(rows.getColumnIndexOrThrow("_id")), bucketId,
                                rows.getString(rows.getColumnIndexOrThrow("bucket_display_name")), count});
                    } else {
                        // Slot 3 of the stored row is the running count, always held as an
                        // Integer.
                        bucket[3] = (Integer) bucket[3] + count;
                    }
                }
            } finally {
                // Closed in finally, so the source cursor is released even if a column lookup
                // throws.
                rows.close();
            }
        }
        MatrixCursor result = new MatrixCursor(new String[]{"_id", "bucket_id", "bucket_display_name", "count"});
        // The total row is added even when the query returned null or no rows; its total is then
        // 0.
        result.addRow(new Object[]{-1L, AlbumBucket.ALL_BUCKET_ID, getContext().getString(StringRes.all), total});
        for (Object[] bucket : buckets.values()) {
            result.addRow(bucket);
        }
        return result;
    }
}
