package obfuscated;

import android.graphics.Bitmap;

/**
 * Receives bitmaps one at a time, each with its info. finish marks that no more will follow.
 */
public interface BitmapSink {
   void accept(Bitmap bitmap, BitmapInfo info);

   void finish();
}
