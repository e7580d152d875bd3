package obfuscated;

import java.util.NoSuchElementException;

/**
 * Stands for androidx.media3.exoplayer.source.chunk.BaseMediaChunkIterator as OffsetRange uses it:
 * the (fromIndex, toIndex) constructor, the current index, checkInBounds() and the two chunk time
 * getters (getChunkEndTimeUs/getChunkStartTimeUs). The real class cannot be extended here because
 * OffsetRange has no getDataSpec().
 */
public abstract class LongRangeIterator {
    private final long fromIndex;
    private final long toIndex;
    public long current;

    public LongRangeIterator(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        this.current = fromIndex - 1;
    }

    public final void checkCurrent() {
        if (current < fromIndex || current > toIndex) {
            throw new NoSuchElementException();
        }
    }

    public abstract long getEnd();

    public abstract long getStart();
}
