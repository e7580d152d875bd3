/*
 * Wraps an animated drawable as a Glide Resource, so Glide's size accounting and recycling apply
 * to it. kind is stored, but no method here reads it.
 */
package obfuscated;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Util;

/**
 * Stands for Glide's AnimatedImageDecoder.AnimatedImageDrawableResource (private), which the
 * TaskCallback copy of AnimatedImageDecoder.decode builds with kind 2: the decoded animation,
 * sized as two ARGB_8888 frames, stopped when recycled.
 */
public final class AnimatedImageDrawableResource implements Resource<Drawable> {
    public final int kind;
    public final AnimatedImageDrawable imageDrawable;

    public AnimatedImageDrawableResource(int kind, AnimatedImageDrawable imageDrawable) {
        this.kind = kind;
        this.imageDrawable = imageDrawable;
    }

    @Override
    public Class<Drawable> getResourceClass() {
        return Drawable.class;
    }

    @Override
    public AnimatedImageDrawable get() {
        return imageDrawable;
    }

    @Override
    public int getSize() {
        // Worked size: a 100 by 50 animation gives 100 × 50 × 4 bytes × 2 frames = 40000 bytes.
        return imageDrawable.getIntrinsicWidth() * imageDrawable.getIntrinsicHeight() * Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * 2;
    }

    @Override
    public void recycle() {
        // Stops playback first, then drops the registered animation callbacks, so the recycled
        // drawable no longer calls back.
        imageDrawable.stop();
        imageDrawable.clearAnimationCallbacks();
    }
}
