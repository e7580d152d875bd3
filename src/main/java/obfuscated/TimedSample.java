package obfuscated;

import androidx.media3.common.Format;

public final class TimedSample {
    public final int type;
    public final int index;
    public final Format format;
    public final int flags;
    public final Object data;
    public final long startTime;
    public final long endTime;

    /**
     * Builds a sample that has only a type: index -1, no format or data, flags 0, and both times
     * set to -9223372036854775807, one above Long.MIN_VALUE.
     */
    public TimedSample(int inputType) {
        this(inputType, -1, null, 0, null, -9223372036854775807L, -9223372036854775807L);
    }

    public TimedSample(int inputType, int index, Format format, int flags, Object data, long startTime, long endTime) {
        this.type = inputType;
        this.index = index;
        this.format = format;
        this.flags = flags;
        this.data = data;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
