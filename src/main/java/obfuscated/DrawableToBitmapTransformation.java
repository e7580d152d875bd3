package obfuscated;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import java.security.MessageDigest;

/**
 * Converts the drawable to a pooled bitmap and runs the wrapped transformation on it.
 */
public final class DrawableToBitmapTransformation implements ResourceTransformation {
   public final ResourceTransformation wrapped;
   public final boolean throwOnFailure;

   public DrawableToBitmapTransformation(ResourceTransformation wrapped, boolean throwOnFailure) {
      this.wrapped = wrapped;
      this.throwOnFailure = throwOnFailure;
   }

   @Override
   public final void updateDigest(MessageDigest messageDigest) {
      this.wrapped.updateDigest(messageDigest);
   }

   @Override
   public final CacheEntry transform(ImageContext context, CacheEntry resource, int w, int h) {
      BitmapPool pool = com.bumptech.glide.a.a(context).m;
      Drawable drawable = (Drawable) resource.get();
      BitmapResource bitmap = Assertions.drawableToBitmap(pool, drawable, w, h);
      CacheEntry transformed;
      // An unconvertible drawable either throws or passes through unchanged, depending on
      // throwOnFailure.
      if (bitmap == null) {
         if (this.throwOnFailure) {
            throw new IllegalArgumentException("Unable to convert " + drawable + " to a Bitmap");
         } else {
            transformed = resource;
         }
      } else {
         transformed = this.wrapped.transform(context, bitmap, w, h);
         // When the result is the input bitmap, the temporary resource is recycled and the
         // original kept. Otherwise the result is re-wrapped with the context's Resources.
         if (transformed.equals(bitmap)) {
            transformed.recycle();
            transformed = resource;
         } else {
            Resources resources = context.getResources();
            transformed = new BitmapResource(resources, transformed);
         }
      }

      return transformed;
   }

   /**
    * Equality and hash ignore throwOnFailure.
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
