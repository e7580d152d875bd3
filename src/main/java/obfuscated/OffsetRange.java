package obfuscated;

public final class OffsetRange extends LongRangeIterator {
    public final SegmentSource source;

    public OffsetRange(SegmentSource source, long first, long last) {
        super(first, last);
        this.source = source;
    }

    @Override
    public final long getChunkEndTimeUs() {
        // Each getter checks the position first, then maps currentIndex to an offset through source.
        this.checkInBounds();
        return this.source.getSegmentEndTimeUs(this.currentIndex);
    }

    @Override
    public final long getChunkStartTimeUs() {
        this.checkInBounds();
        return this.source.getSegmentStartTimeUs(this.currentIndex);
    }
}
