/*
 * A Glide DownsampleStrategy whose scale factor and rounding depend on a type code. Type 2 fits
 * the image inside the target and never enlarges it, and type 3 makes it cover the target. Type 4
 * fits exactly when BitmapFactory can scale, and otherwise by powers of two. Any other type keeps
 * the source size. Glide reads both methods for one decode, and the type 4 rounding matches
 * whichever factor path is taken.
 */
package obfuscated;

import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class SampleSizeStrategy
        extends DownsampleStrategy {
    public final int type;

    public SampleSizeStrategy(int type) {
        this.type = type;
    }

    @Override
    public final DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        DownsampleStrategy.SampleSizeRounding rounding;
        switch (this.type) {
            // Types other than 2, 3 and 4 use QUALITY rounding with the unscaled factor.
            default: {
                rounding = DownsampleStrategy.SampleSizeRounding.QUALITY;
                break;
            }
            case 4: {
                // MEMORY rounding goes with the power-of-two factor used when BitmapFactory
                // scaling is unavailable.
                rounding = BaseSampleSizeStrategy.IS_BITMAP_FACTORY_SCALING_SUPPORTED ? DownsampleStrategy.SampleSizeRounding.QUALITY : DownsampleStrategy.SampleSizeRounding.MEMORY;
                break;
            }
            case 3: {
                rounding = DownsampleStrategy.SampleSizeRounding.QUALITY;
                break;
            }
            case 2: {
                // Uses FIT_CENTER's rounding only when type 2 actually scales.
                rounding = this.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight) != 1.0f ? DownsampleStrategy.FIT_CENTER.getSampleSizeRounding(sourceWidth, sourceHeight, requestedWidth, requestedHeight) : DownsampleStrategy.SampleSizeRounding.QUALITY;
                break;
            }
        }
        return rounding;
    }

    @Override
    public final float getScaleFactor(int sourceWidth, int sourceHeight, int requestedWidth, int requestedHeight) {
        int value = this.type;
        float f = 1.0f;
        switch (value) {
            default: {
                return f;
            }
            case 4: {
                if (BaseSampleSizeStrategy.IS_BITMAP_FACTORY_SCALING_SUPPORTED) {
                    return Math.min((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
                }
                // Integer ratios of source to requested size, for example 4000x3000 into 1000x1000
                // gives max(3, 4) = 4, so the factor is 1/4; a ratio of 3 rounds down to 1/2.
                value = Math.max(sourceHeight / requestedHeight, sourceWidth / requestedWidth);
                // A ratio of 0 means the source is already smaller than the request, so the factor
                // stays 1.0.
                f = value == 0 ? 1.0f : 1.0f / (float)Integer.highestOneBit(value);
                return f;
            }
            case 3: {
                // The larger ratio makes the image cover both dimensions, for example 2000x1000
                // into 500x500 gives max(0.25, 0.5) = 0.5.
                return Math.max((float)requestedWidth / (float)sourceWidth, (float)requestedHeight / (float)sourceHeight);
            }
            // Type 2 falls out of the switch to the capped FIT_CENTER factor below.
            case 2: 
        }
        // Type 2 caps FIT_CENTER's factor at 1.0, so it never enlarges.
        return Math.min(1.0f, DownsampleStrategy.FIT_CENTER.getScaleFactor(sourceWidth, sourceHeight, requestedWidth, requestedHeight));
    }
}
