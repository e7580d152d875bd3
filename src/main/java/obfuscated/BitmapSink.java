package obfuscated;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Receives bitmaps one at a time, each with its info. finish marks that no more will follow.
 */
public interface BitmapSink {
   void accept(Bitmap bitmap, BitmapPool info);

   void finish();
}
