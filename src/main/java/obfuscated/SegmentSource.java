/*
 * Maps a segment number to its time span. It shifts the number by segmentNumShift into the index's
 * own numbering and then asks the DashSegmentIndex.
 */
package obfuscated;

import androidx.media3.common.util.Assertions;
import androidx.media3.exoplayer.dash.DashSegmentIndex;

/**
 * Stands for androidx.media3.exoplayer.dash.DefaultDashChunkSource.RepresentationHolder (a protected
 * class in the library): only the segment time lookups OffsetRange uses,
 * getSegmentStartTimeUs and getSegmentEndTimeUs.
 */
public final class SegmentSource {
    public final DashSegmentIndex segmentIndex;
    public final long segmentNumShift;
    public final long periodDurationUs;

    public SegmentSource(DashSegmentIndex segmentIndex, long segmentNumShift, long periodDurationUs) {
        this.segmentIndex = segmentIndex;
        this.segmentNumShift = segmentNumShift;
        this.periodDurationUs = periodDurationUs;
    }

    public long getSegmentStartTimeUs(long segmentNum) {
        // With a shift of 10, segment 15 is index entry 5. A null index fails with
        // IllegalStateException.
        return Assertions.checkStateNotNull(segmentIndex).getTimeUs(segmentNum - segmentNumShift);
    }

    public long getSegmentEndTimeUs(long segmentNum) {
        // The end is the start plus the duration; periodDurationUs lets the index size the last
        // segment of the period.
        return getSegmentStartTimeUs(segmentNum)
                + Assertions.checkStateNotNull(segmentIndex)
                        .getDurationUs(segmentNum - segmentNumShift, periodDurationUs);
    }
}
