/*
 * Represents a picker folder read from a row of a MediaStore bucket query, and round-trips it
 * through a Parcel so it can be passed in loader arguments. fromCursor and the parcel path both go
 * through the four-argument constructor, with null as the last argument.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One MediaStore bucket (folder) of the picker. It travels in loader argument Bundles, hence
 * Parcelable.
 */
public class AlbumBucket implements Parcelable {
    /**
     * The bucket id of the picker's "all media" entry; the loaders drop the bucket filter for it.
     */
    public static final String ALL_BUCKET_ID = "-1";

    /**
     * Rebuilds a bucket in the order writeToParcel writes it: bucketId, then id, then displayName.
     */
    public static final Creator<AlbumBucket> CREATOR = new Creator<AlbumBucket>() {
        @Override
        public AlbumBucket createFromParcel(Parcel in) {
            return new AlbumBucket(in.readString(), in.readLong(), in.readString(), null);
        }

        @Override
        public AlbumBucket[] newArray(int size) {
            return new AlbumBucket[size];
        }
    };

    public String bucketId;
    /**
     * Filled from the row's _id column by fromCursor.
     */
    public long id;
    public String displayName;

    /**
     * The fourth argument ("" from ImageSelectActivity) has no reader in the tree and is not kept.
     */
    public AlbumBucket(String bucketId, long id, String displayName, String unused) {
        this.bucketId = bucketId;
        this.id = id;
        this.displayName = displayName;
    }

    /**
     * Reads the current row of a bucket cursor, whose columns are _id, bucket_id and
     * bucket_display_name (ImageBucketLoaderCallbacks).
     */
    public static AlbumBucket fromCursor(Cursor cursor) {
        // getColumnIndexOrThrow throws IllegalArgumentException when a column is missing, so the
        // cursor's projection must include all three columns.
        return new AlbumBucket(
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_id")),
                cursor.getLong(cursor.getColumnIndexOrThrow("_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("bucket_display_name")),
                null);
    }

    /**
     * The context is not read: the "all media" entry gets its name from its creator.
     */
    public String getDisplayName(Context context) {
        return displayName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must stay in step with CREATOR; reordering one without the other puts
        // values into the wrong fields on read.
        dest.writeString(bucketId);
        dest.writeLong(id);
        dest.writeString(displayName);
    }
}
