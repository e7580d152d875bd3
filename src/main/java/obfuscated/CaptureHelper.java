/*
 * Keeps a snapshot of the device's stored images that is thrown away whenever they change. The
 * constructor takes the app name as the capture folder name and registers an observer on the
 * external images collection. Every change the observer sees sets imageRecords to null.
 * loadImageRecords then reads id, size and date taken for every image into a new list. Null in
 * imageRecords therefore means no list has been loaded since the last change.
 */
package obfuscated;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Camera capture support of the album picker: the folder under Pictures that captures go to
 * (named after the app), and the stored images (id, size, date taken) that a capture is matched
 * against. The list is read once and dropped whenever the stored images change; the picker
 * unregisters contentObserver when it closes.
 */
public final class CaptureHelper {
    public final Context context;
    public final String directoryName;
    public final ContentObserver contentObserver;
    /**
     * Raw list of ImageRecord. It is null until loadImageRecords runs, and null again after any
     * change to the images collection.
     */
    public List imageRecords;

    public CaptureHelper(Context context, Handler handler) {
        this.context = context;
        this.directoryName = context.getString(StringRes.app_name);
        this.contentObserver = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                // Only drops the list; a new list is built on the next loadImageRecords call.
                imageRecords = null;
            }
        };
        // True also reports changes to descendant uris, such as a single image's uri, so adding or
        // deleting any one image clears the list.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
    }

    public void loadImageRecords() {
        List records = new ArrayList();
        // No selection, arguments or sort order, so this reads every image in the provider's
        // order. The column indexes 0, 1 and 2 below follow this projection order.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN},
                null, null, null);
        // The query may return null; the result is then an empty list, not null.
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    ImageRecord record = new ImageRecord();
                    record.id = cursor.getLong(0);
                    record.size = cursor.getLong(1);
                    record.dateTaken = cursor.getLong(2);
                    records.add(record);
                }
            } finally {
                cursor.close();
            }
        }
        // Assigned only after the cursor is fully read and closed, so imageRecords never holds a
        // partly filled list.
        imageRecords = records;
    }
}
