/*
 * Produces a Bitmap resource from a drawable for transformations that work only on bitmaps.
 * convert first takes the drawable's current state. It reuses the bitmap of a BitmapDrawable as it
 * is, draws any other non-animated drawable into a pooled bitmap through drawToBitmap, and
 * produces no bitmap for animated drawables. Only bitmaps drawn here go back to the real pool.
 * Borrowed bitmaps are paired with a pool that discards them, so releasing the resource never
 * reclaims a bitmap the drawable still owns.
 */
package obfuscated;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.locks.Lock;

/**
 * Stands for Glide's package-private DrawableToBitmapConverter (convert only), used by the
 * DrawableToBitmapTransformation copy.
 */
final class DrawableToBitmapConverter {
    private static final String TAG = "DrawableToBitmap";
    /**
     * put ignores the bitmap, so releasing a resource backed by this pool leaves the bitmap
     * untouched.
     */
    private static final BitmapPool NO_RECYCLE_BITMAP_POOL =
            new BitmapPoolAdapter() {
                @Override
                public void put(Bitmap bitmap) {
                    // Do nothing.
                }
            };

    private DrawableToBitmapConverter() {
    }

    static Resource<Bitmap> convert(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        // Handle DrawableContainer or StateListDrawables that may contain one or more BitmapDrawables.
        drawable = drawable.getCurrent();
        Bitmap result = null;
        boolean isRecycleable = false;
        if (drawable instanceof BitmapDrawable) {
            result = ((BitmapDrawable) drawable).getBitmap();
        } else if (!(drawable instanceof Animatable)) {
            result = drawToBitmap(bitmapPool, drawable, width, height);
            // We created and drew to the Bitmap, so it's safe for us to recycle or re-use it.
            isRecycleable = true;
        }
        BitmapPool toUse = isRecycleable ? bitmapPool : NO_RECYCLE_BITMAP_POOL;
        return BitmapResource.obtain(result, toUse);
    }

    private static Bitmap drawToBitmap(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        // SIZE_ORIGINAL asks for the drawable's own size, which is impossible when the drawable
        // has none. The null returned here flows out of convert as a null resource.
        if (width == Target.SIZE_ORIGINAL && drawable.getIntrinsicWidth() <= 0) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the"
                        + " Drawable has no intrinsic width");
            }
            return null;
        }
        if (height == Target.SIZE_ORIGINAL && drawable.getIntrinsicHeight() <= 0) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to draw " + drawable + " to Bitmap with Target.SIZE_ORIGINAL because the"
                        + " Drawable has no intrinsic height");
            }
            return null;
        }
        // An intrinsic size wins over the requested one. For example, a drawable 48 wide asked for
        // width 200 is drawn 48 wide, while one with no intrinsic width (-1) is drawn 200 wide.
        int targetWidth = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
        int targetHeight = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;

        // The lock is held around the draw so it is serialized with Glide's other bitmap drawing
        // that uses the same shared lock.
        Lock lock = TransformationUtils.getBitmapDrawableLock();
        lock.lock();
        Bitmap result = bitmapPool.get(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            // The bounds must cover the whole bitmap, or the drawable would draw at whatever
            // bounds it had before.
            drawable.setBounds(0, 0, targetWidth, targetHeight);
            drawable.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        } finally {
            lock.unlock();
        }
        return result;
    }
}
