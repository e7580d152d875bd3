package obfuscated;

import androidx.media3.common.util.Util;

public final class MediaRange {
    public final long timeUs;
    public final long durationUs;
    public final float frameRate;
    public final float aspectRatio;
    public final long sizeBytes;

    static {
        // The results of these calls are not kept.
        new MediaRange(new MediaRangeBuilder());
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public MediaRange(MediaRangeBuilder builder) {
        timeUs = builder.timeUs;
        durationUs = builder.durationUs;
        sizeBytes = builder.sizeBytes;
        frameRate = builder.frameRate;
        aspectRatio = builder.aspectRatio;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MediaRange)) return false;
        MediaRange msFilter = (MediaRange) obj;
        // Floats are compared with ==, so 0.0f equals -0.0f. This matches hashCode, which maps
        // either zero to 0.
        return timeUs == msFilter.timeUs &&
                durationUs == msFilter.durationUs &&
                sizeBytes == msFilter.sizeBytes &&
                frameRate == msFilter.frameRate &&
                aspectRatio == msFilter.aspectRatio;
    }

    @Override
    public final int hashCode() {
        int result = (int) (timeUs ^ (timeUs >>> 32));
        result = 31 * result + (int) (durationUs ^ (durationUs >>> 32));
        // >>> binds tighter than ^, so this is the same high/low fold used for the other longs.
        result = 31 * result + (int) (sizeBytes >>> 32 ^ sizeBytes);
        result = 31 * result + (frameRate != 0 ? Float.floatToIntBits(frameRate) : 0);
        return 31 * result + (aspectRatio != 0 ? Float.floatToIntBits(aspectRatio) : 0);
    }
}
