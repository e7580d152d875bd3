/*
 * Declares the scale-and-rounding contract for Glide downsampling and holds the shared
 * SampleSizeStrategy instances, which differ only in the int passed to each. OPTION lets a request
 * carry a strategy, with DEFAULT used when none is set.
 */
package obfuscated;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Subclasses supply the scale factor and rounding mode for a given source and target size.
 */
public abstract class BaseSampleSizeStrategy {
    public static final SampleSizeStrategy FIT_CENTER = new SampleSizeStrategy(4);
    public static final SampleSizeStrategy CENTER_INSIDE = new SampleSizeStrategy(2);
    public static final SampleSizeStrategy CENTER_OUTSIDE = new SampleSizeStrategy(3);
    public static final SampleSizeStrategy NONE = new SampleSizeStrategy(5);
    /**
     * DEFAULT is the same instance as CENTER_OUTSIDE.
     */
    public static final SampleSizeStrategy DEFAULT = CENTER_OUTSIDE;
    /**
     * Built in the static block after DEFAULT is assigned, because static fields initialise in
     * text order; CENTER_OUTSIDE, through DEFAULT, is the value when a request sets none.
     */
    public static final Option OPTION;
    public static final boolean IS_BITMAP_FACTORY_SCALING_SUPPORTED;

    public abstract DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    public abstract float getScaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    static {
        // Pairs DEFAULT with the Glide Downsampler option name.
        OPTION = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT);
        IS_BITMAP_FACTORY_SCALING_SUPPORTED = true;
    }
}
