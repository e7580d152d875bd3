/*
 * Immutable value holding a target, minimum and maximum offset in milliseconds plus a minimum and
 * maximum playback speed, all copied from a MediaRangeBuilder; equals and hashCode both use all
 * five fields.
 */
package obfuscated;

import androidx.media3.common.util.Util;

public final class MediaRange {
    public final long targetOffsetMs;
    public final long minOffsetMs;
    public final float minPlaybackSpeed;
    public final float maxPlaybackSpeed;
    public final long maxOffsetMs;

    static {
        new MediaRange(new MediaRangeBuilder());
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public MediaRange(MediaRangeBuilder builder) {
        targetOffsetMs = builder.targetOffsetMs;
        minOffsetMs = builder.minOffsetMs;
        maxOffsetMs = builder.maxOffsetMs;
        minPlaybackSpeed = builder.minPlaybackSpeed;
        maxPlaybackSpeed = builder.maxPlaybackSpeed;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof MediaRange)) return false;
        MediaRange other = (MediaRange) obj;
        return targetOffsetMs == other.targetOffsetMs &&
                minOffsetMs == other.minOffsetMs &&
                maxOffsetMs == other.maxOffsetMs &&
                minPlaybackSpeed == other.minPlaybackSpeed &&
                maxPlaybackSpeed == other.maxPlaybackSpeed;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by XOR of its high and low 32 bits, the same fold
        // Long.hashCode uses, and the parts are combined with the multiplier 31.
        int result = (int) (targetOffsetMs ^ (targetOffsetMs >>> 32));
        result = 31 * result + (int) (minOffsetMs ^ (minOffsetMs >>> 32));
        result = 31 * result + (int) (maxOffsetMs >>> 32 ^ maxOffsetMs);
        // The != 0 test maps both 0.0f and -0.0f to 0, which keeps hashCode consistent with
        // equals, where 0.0f == -0.0f holds.
        result = 31 * result + (minPlaybackSpeed != 0 ? Float.floatToIntBits(minPlaybackSpeed) : 0);
        return 31 * result + (maxPlaybackSpeed != 0 ? Float.floatToIntBits(maxPlaybackSpeed) : 0);
    }
}
