/*
 * Builds a MediaStore files query for one album's images, videos or both, then uses the first row
 * of the result as that album's cover. onCreateLoader must run first: it reads the album from the
 * args bundle into the album field that onLoadFinished later reads. onLoadFinished turns the row
 * id into a content URI, has Glide draw it into thumbView, caches it in coversByAlbumId and
 * reports position to callback. The context is held weakly; if it is gone, no loader is created
 * and finished results are dropped.
 */
package obfuscated;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.bumptech.glide.Glide;

import java.lang.ref.WeakReference;
import java.util.Map;

public final class AlbumThumbnailLoader implements LoaderManager.LoaderCallbacks<Cursor> {

   public int fileType;
   /**
    * Bundle key under which the AlbumBucket parcelable must be passed in the loader args.
    */
   public static final String albumArgsKey = AppUtils.buildKey(AlbumThumbnailLoader.class, "ARGS_ALBUM");
   public ThumbnailCallback callback;
   public AlbumBucket album;
   public WeakReference<Context> contextRef;
   public ImageView thumbView;
   public Map<String, String> coversByAlbumId;
   public int position;
   public static int pageSize = 10;

   @Override
   public final void onLoaderReset(Loader<Cursor> loader) {
   }

   @Override
   public final void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
      Context context = this.contextRef.get();
      // An empty result draws nothing, caches no cover and never calls the callback.
      if (context != null && cursor.getCount() != 0) {
         cursor.moveToFirst();
         long id = cursor.getLong(cursor.getColumnIndex("_id"));
         Uri uri;
         // MediaStore uses media_type 3 for video and 1 for image, so only video rows get a video
         // URI.
         if (cursor.getInt(cursor.getColumnIndex("media_type")) == 3) {
            uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id);
         } else {
            uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
         }

         Glide.with(this.thumbView.getContext()).load(uri.toString()).centerCrop().into(this.thumbView);
         // Covers are keyed by the album's id field as a string, not by its bucketId.
         this.coversByAlbumId.put(String.valueOf(this.album.id), uri.toString());
         this.callback.onThumbnailLoaded(this.position);
      }
   }

   @Override
   public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
      Context context = this.contextRef.get();
      if (context == null) {
         return null;
      } else {
         // The album is replaced on every loader creation, so this field always belongs to the
         // most recent request.
         this.album = args.getParcelable(albumArgsKey);
         if (this.album == null) {
            return null;
         } else {
            int type = this.fileType;
            String bucketId = this.album.bucketId;
            // The all-media bucket drops the bucket filter, so the query spans every album.
            if (AlbumBucket.ALL_BUCKET_ID.equals(bucketId)) {
               bucketId = null;
            }

            String[] projection = new String[]{"_id", "_display_name", "_data", "date_added", "media_type", "mime_type", "title", "duration"};
            Uri contentUri = MediaStore.Files.getContentUri("external");
            String selection;
            // 2 = videos only, 3 = images and videos, anything else = images only
            if (type == 2) {
               if (bucketId != null) {
                  selection = "media_type=3 AND duration > 0 AND bucket_id = ?";
               } else {
                  selection = "media_type=3 AND duration > 0";
               }
            } else if (type == 3) {
               if (bucketId != null) {
                  // The outer parentheses make the bucket clause apply to both the image branch
                  // (size positive or unknown) and the video branch (positive duration).
                  selection = "((media_type=1 AND (_size > 0 OR _size IS NULL)) OR (media_type=3 AND duration > 0)) AND bucket_id = ?";
               } else {
                  selection = "(media_type=1 AND (_size > 0 OR _size IS NULL)) OR (media_type=3 AND duration > 0)";
               }
            } else if (bucketId != null) {
               selection = "media_type=1 AND (_size > 0 OR _size IS NULL) AND bucket_id = ?";
            } else {
               selection = "media_type=1 AND (_size > 0 OR _size IS NULL)";
            }

            String[] selectionArgs;
            // Arguments are supplied only when the chosen selection contains the bucket_id
            // placeholder, keeping the two in step.
            if (bucketId != null) {
               selectionArgs = new String[]{bucketId};
            } else {
               selectionArgs = null;
            }

            return new MediaCursorLoader(context, contentUri, projection, selection, selectionArgs);
         }
      }
   }

   public void setLoadFileType(int fileType) {
      this.fileType = fileType;
   }
}
