/*
 * Thin CursorLoader subclass for the album query; the second constructor builds the sort order
 * string.
 */
package obfuscated;

import android.content.Context;
import android.net.Uri;

import androidx.loader.content.CursorLoader;

/**
 * The album picker's media query (MediaStore.Files rows of one bucket or of all).
 */
public final class MediaCursorLoader extends CursorLoader {
    /**
     * Rows in the provider's own order.
     */
    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs) {
        super(context, uri, projection, selection, selectionArgs, null);
    }

    /**
     * Rows ordered by sortColumn in sortOrder ("ASC" or "DESC").
     */
    public MediaCursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs, String sortColumn, String sortOrder) {
        // Joined with a space into the ORDER BY clause, so "date_added" and "DESC" give
        // "date_added DESC". Both values must be a column name and a keyword.
        super(context, uri, projection, selection, selectionArgs, sortColumn + " " + sortOrder);
    }
}
