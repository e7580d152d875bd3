package obfuscated;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Decode callbacks: onObtainBounds comes once the image bounds are read, onDecodeComplete after
 * the bitmap is decoded, with the pool it can go back to.
 */
public interface BitmapSink {
   void onDecodeComplete(Bitmap bitmap, BitmapPool bitmapPool);

   void onObtainBounds();
}
