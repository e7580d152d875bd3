package obfuscated;

public final class OffsetRange extends LongRangeIterator {
    public final SegmentSource source;

    public OffsetRange(SegmentSource source, long first, long last) {
        super(first, last);
        this.source = source;
    }

    @Override
    public final long getEnd() {
        // Each getter checks the position first, then maps current to an offset through source.
        this.checkCurrent();
        return this.source.endOf(this.current);
    }

    @Override
    public final long getStart() {
        this.checkCurrent();
        return this.source.startOf(this.current);
    }
}
