/*
 * Lets a transformation written for bitmaps run on a drawable resource. The drawable is converted
 * to a bitmap resource using Glide's bitmap pool, the wrapped transformation runs on that bitmap,
 * and a changed result is wrapped back as a lazily created bitmap drawable. The disk cache key,
 * equality and hash all come only from the wrapped transformation.
 */
package obfuscated;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

import java.security.MessageDigest;

public final class DrawableToBitmapTransformation implements Transformation {
   public final Transformation wrapped;
   /**
    * When true, a drawable that cannot be converted to a bitmap makes transform throw instead of
    * returning the input unchanged.
    */
   public final boolean isRequired;

   public DrawableToBitmapTransformation(Transformation wrapped, boolean isRequired) {
      this.wrapped = wrapped;
      this.isRequired = isRequired;
   }

   @Override
   public final void updateDiskCacheKey(MessageDigest messageDigest) {
      this.wrapped.updateDiskCacheKey(messageDigest);
   }

   @Override
   public final Resource transform(Context context, Resource resource, int outWidth, int outHeight) {
      BitmapPool pool = Glide.get(context).getBitmapPool();
      Drawable drawable = (Drawable) resource.get();
      Resource bitmap = DrawableToBitmapConverter.convert(pool, drawable, outWidth, outHeight);
      Resource transformed;
      // An unconvertible drawable either throws or passes through unchanged, depending on
      // isRequired.
      if (bitmap == null) {
         if (this.isRequired) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
         } else {
            transformed = resource;
         }
      } else {
         transformed = this.wrapped.transform(context, bitmap, outWidth, outHeight);
         // Getting the same bitmap resource back means nothing was changed, so the temporary
         // bitmap is recycled and the caller keeps the drawable resource it passed in.
         if (transformed.equals(bitmap)) {
            transformed.recycle();
            transformed = resource;
         } else {
            transformed = LazyBitmapDrawableResource.obtain(context.getResources(), transformed);
         }
      }

      return transformed;
   }

   /**
    * Equality and hash ignore isRequired.
    */
   @Override
   public final boolean equals(Object o) {
      if (!(o instanceof DrawableToBitmapTransformation)) {
         return false;
      } else {
         DrawableToBitmapTransformation other = (DrawableToBitmapTransformation)o;
         return this.wrapped.equals(other.wrapped);
      }
   }

   @Override
   public final int hashCode() {
      return this.wrapped.hashCode();
   }
}
