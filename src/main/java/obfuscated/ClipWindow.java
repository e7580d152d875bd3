/*
 * Holds the clip bounds of a wrapped media period and reports its buffered position against them.
 * pendingInitialDiscontinuityPositionUs starts as C.TIME_UNSET, so no initial discontinuity is
 * pending until a position is stored there.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.exoplayer.source.MediaPeriod;

/**
 * Stands for androidx.media3.exoplayer.source.ClippingMediaPeriod as ClippedSampleStream uses it:
 * the package-private startUs/endUs fields, isPendingInitialDiscontinuity() and
 * getBufferedPositionUs().
 */
public final class ClipWindow {
    public final MediaPeriod mediaPeriod;
    public long pendingInitialDiscontinuityPositionUs;
    public long startUs;
    public long endUs;

    public ClipWindow(MediaPeriod mediaPeriod, long startUs, long endUs) {
        this.mediaPeriod = mediaPeriod;
        this.pendingInitialDiscontinuityPositionUs = C.TIME_UNSET;
        this.startUs = startUs;
        this.endUs = endUs;
    }

    public boolean isPendingInitialDiscontinuity() {
        return pendingInitialDiscontinuityPositionUs != C.TIME_UNSET;
    }

    public long getBufferedPositionUs() {
        long bufferedPositionUs = mediaPeriod.getBufferedPositionUs();
        // Buffering counts as finished once the period reaches its end or the clip end. For
        // example, with endUs 5000000 and 6000000 buffered, TIME_END_OF_SOURCE is returned. An
        // endUs of TIME_END_OF_SOURCE means there is no upper clip.
        if (bufferedPositionUs == C.TIME_END_OF_SOURCE
                || (endUs != C.TIME_END_OF_SOURCE && bufferedPositionUs >= endUs)) {
            return C.TIME_END_OF_SOURCE;
        }
        return bufferedPositionUs;
    }
}
