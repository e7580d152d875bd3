/*
 * Tracks a current index within the inclusive range fromIndex to toIndex. It starts one before
 * fromIndex, so the index must be advanced before a chunk may be read. checkInBounds throws
 * NoSuchElementException whenever the index lies outside the range.
 */
package obfuscated;

import java.util.NoSuchElementException;

/**
 * Stands for androidx.media3.exoplayer.source.chunk.BaseMediaChunkIterator as OffsetRange uses it:
 * the (fromIndex, toIndex) constructor, the current index, checkInBounds() and the two chunk time
 * getters. The real class cannot be extended here because OffsetRange has no getDataSpec().
 */
public abstract class LongRangeIterator {
    private final long fromIndex;
    private final long toIndex;
    public long currentIndex;

    public LongRangeIterator(long fromIndex, long toIndex) {
        this.fromIndex = fromIndex;
        this.toIndex = toIndex;
        // Example: for the range 3 to 5 the index starts at 2. checkInBounds fails until it
        // reaches 3, and fails again at 6.
        this.currentIndex = fromIndex - 1;
    }

    public final void checkInBounds() {
        if (currentIndex < fromIndex || currentIndex > toIndex) {
            throw new NoSuchElementException();
        }
    }

    public abstract long getChunkEndTimeUs();

    public abstract long getChunkStartTimeUs();
}
