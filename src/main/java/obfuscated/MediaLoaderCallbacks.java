/*
 * Gives a LoaderManager a cursor loader over the external MediaStore files table and feeds the
 * rows into an image grid. onCreateLoader reads an album bucket from the loader arguments and
 * builds a selection from loadFileType. The sort column and order come from queryArgs.
 * onLoadFinished swaps the cursor into the adapter, scrolls the grid to its end and rebuilds
 * mediaPaths from the rows. onLoaderReset empties the adapter.
 */
package obfuscated;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.GridView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class MediaLoaderCallbacks implements LoaderManager.LoaderCallbacks<Cursor> {
   public static final String ARGS_ALBUM_KEY = AppUtils.buildKey(MediaLoaderCallbacks.class, "ARGS_ALBUM");
   /**
    * Held weakly so the loader callbacks do not keep the context alive; once it is cleared, each
    * of the three loader callbacks does nothing.
    */
   public WeakReference contextRef;
   public PickerOptions queryArgs;
   public ArrayList mediaPaths;
   public ImageGridAdapter adapter;
   public GridView gridView;
   public LoaderManager loaderManager;
   /**
    * Picks the query in onCreateLoader: 2 for videos, 3 for images plus videos, and any other
    * value for images only.
    */
   public int loadFileType;

   @Override
   public final void onLoaderReset(Loader<Cursor> loader) {
      if (this.contextRef.get() == null) {
         return;
      }
      this.adapter.swapCursor(null);
   }

   @Override
   public final void onLoadFinished(Loader<Cursor> loader, Cursor data) {
      if (this.contextRef.get() != null) {
         this.adapter.swapCursor(data);
         int count = this.adapter.getCount();
         // Selects the last item at once, then posts a runnable with the item count to run 10 ms
         // later.
         this.gridView.setSelection(count - 1);
         (new Handler()).postDelayed(new ScrollRunnable(this, count, 3), 10L);
         long startTime = System.currentTimeMillis();
         if (this.mediaPaths == null) {
            this.mediaPaths = new ArrayList();
         }

         // The list is reused across loads, so it is cleared first; a null or empty cursor leaves
         // it empty.
         this.mediaPaths.clear();
         if (data != null && data.moveToFirst()) {
            do {
               long id = MediaItem.fromCursor(data).id;
               boolean was;
               // Rows whose parsed id is -1 or -2 are skipped; only other rows contribute a path.
               if (id == -1L) {
                  was = true;
               } else {
                  was = false;
               }

               if (!was) {
                  if (id == -2L) {
                     was = true;
                  } else {
                     was = false;
                  }

                  if (!was) {
                     this.mediaPaths.add(MediaItem.fromCursor(data).getPath());
                  }
               }
            } while(data.moveToNext());
         }

         long costTime = System.currentTimeMillis() - startTime;
         String.format("parse media count:%d costTime:%d", this.mediaPaths.size(), costTime);
      }

   }

   @Override
   public final Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
      Context context = (Context)this.contextRef.get();
      if (null == context) {
         return null;
      } else {
         AlbumBucket bucket = bundle.getParcelable(ARGS_ALBUM_KEY);
         if (bucket == null) {
            return null;
         } else {
            PickerOptions options = this.queryArgs;
            int fileType = this.loadFileType;
            String bucketId = bucket.bucketId;
            // The all-albums bucket becomes a null bucket id, which drops both the bucket_id
            // clause and its selection argument.
            if (AlbumBucket.ALL_BUCKET_ID.equals(bucketId)) {
               bucketId = null;
            }

            String[] projection = new String[]{"_id", "_display_name", "_data", "date_added", "media_type", "mime_type", "title", "duration"};
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String selection;
            // Videos need a positive duration, and images a size that is positive or NULL. The
            // "bucket_id = ?" clause is added only when a bucket id is set, so it matches
            // selectionArgs below.
            if (2 == fileType) {
               if (bucketId != null) {
                  selection = "media_type=3 AND duration > 0 AND bucket_id = ?";
               } else {
                  selection = "media_type=3 AND duration > 0";
               }
            } else if (3 == fileType) {
               if (bucketId != null) {
                  selection = "((media_type=1 AND (_size > 0 OR _size IS NULL)) OR (media_type=3 AND duration > 0)) AND bucket_id = ?";
               } else {
                  selection = "(media_type=1 AND (_size > 0 OR _size IS NULL)) OR (media_type=3 AND duration > 0)";
               }
            } else if (bucketId != null) {
               selection = "media_type=1 AND (_size > 0 OR _size IS NULL) AND bucket_id = ?";
            } else {
               selection = "media_type=1 AND (_size > 0 OR _size IS NULL)";
            }

            // One argument for each '?' in the selection: one element when there is a bucket id,
            // none otherwise.
            String[] selectionArgs = bucketId != null ? new String[]{bucketId} : null;
            String.format("Sql:%s", selection);
            return new MediaCursorLoader(context, contentUri, projection, selection, selectionArgs, options.sortColumn, options.sortOrder);
         }
      }
   }

   public void setLoadFileType(int fileType) {
      this.loadFileType = fileType;
   }
}
