/*
 * Glide data fetcher that loads one Android resource by id, in the form set by the opener's kind.
 * Kind 0 and unknown kinds open a raw InputStream, kind 1 an AssetFileDescriptor, and kind 2 a
 * Drawable decoded with the given theme. loadData stores the result in loadedData before passing
 * it to the callback, so that cleanup can close it later. getDataClass reports the class that
 * matches the same kind. The opener must be a ResourceOpenerImpl, as every method casts it.
 */
package obfuscated;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceDataFetcher implements DataFetcher {
   public final Resources.Theme theme;
   public final ResourceOpener resourceOpener;
   public Object loadedData;
   public final Resources resources;
   public final int resourceId;

   public ResourceDataFetcher(Resources.Theme theme, Resources resources, ResourceOpener resourceOpener, int resourceId) {
      this.theme = theme;
      this.resources = resources;
      this.resourceOpener = resourceOpener;
      this.resourceId = resourceId;
   }

   @Override
   public final void cleanup() {
      Object data = this.loadedData;
      // Before a load, or after a failed one, loadedData is null and cleanup does nothing.
      if (data != null) {
         // IOException from close is caught and dropped, so cleanup never throws it.
         try {
         // kind 1 holds an AssetFileDescriptor, kind 2 a Drawable, any other kind an InputStream
         switch (((ResourceOpenerImpl)this.resourceOpener).kind) {
            case 1:
               ((AssetFileDescriptor)data).close();
               break;
            case 2:
               // A Drawable holds no open stream, so nothing is closed for kind 2.
               Drawable drawable = (Drawable)data;
               break;
            default:
               ((InputStream)data).close();
         }
         } catch (IOException e) {
         }
      }
   }

   @Override
   public final Class getDataClass() {
      switch (((ResourceOpenerImpl)this.resourceOpener).kind) {
         case 0:
            return InputStream.class;
         case 1:
            return AssetFileDescriptor.class;
         case 2:
            return Drawable.class;
         default:
            return InputStream.class;
      }
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final void loadData(Priority priority, DataFetcher.DataCallback callback) {
      // Only Resources.NotFoundException becomes onLoadFailed; any other exception leaves loadData
      // to the caller.
      try {
         Resources resources = this.resources;
         int resourceId = this.resourceId;
         ResourceOpenerImpl opener = (ResourceOpenerImpl)this.resourceOpener;
         Object data;
         switch (opener.kind) {
            case 0:
               data = resources.openRawResource(resourceId);
               break;
            case 1:
               data = resources.openRawResourceFd(resourceId);
               break;
            case 2:
               data = DrawableDecoderCompat.getDrawable(opener.context, resourceId, this.theme);
               break;
            default:
               data = resources.openRawResource(resourceId);
         }

         this.loadedData = data;
         callback.onDataReady(data);
      } catch (Resources.NotFoundException e) {
         callback.onLoadFailed(e);
      }

   }

   @Override
   public final DataSource getDataSource() {
      // LOCAL tells Glide the data came from the device and not from a remote source.
      return DataSource.LOCAL;
   }
}
