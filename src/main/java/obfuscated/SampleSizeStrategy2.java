package obfuscated;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Subclasses supply the scale factor and rounding mode for a given source and target size.
 */
public abstract class SampleSizeStrategy2 {
    public static final SampleSizeStrategy SIZE_4 = new SampleSizeStrategy(4);
    public static final SampleSizeStrategy SIZE_2 = new SampleSizeStrategy(2);
    public static final SampleSizeStrategy SIZE_3 = new SampleSizeStrategy(3);
    public static final SampleSizeStrategy SIZE_5 = new SampleSizeStrategy(5);
    /**
     * DEFAULT_SIZE is the same instance as SIZE_3.
     */
    public static final SampleSizeStrategy DEFAULT_SIZE = SIZE_3;
    public static final Option strategyKey;
    public static final boolean enabled;

    public abstract DownsampleStrategy.SampleSizeRounding getSampleSizeRounding(int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    public abstract float getScaleFactor(int srcWidth, int srcHeight, int dstWidth, int dstHeight);

    static {
        // Pairs DEFAULT_SIZE with the Glide Downsampler option name.
        strategyKey = Option.memory("com.bumptech.glide.load.resource.bitmap.Downsampler.DownsampleStrategy", DEFAULT_SIZE);
        enabled = true;
    }
}
