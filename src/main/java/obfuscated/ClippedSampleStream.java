/*
 * Wraps a child SampleStream and limits its output to the time window in ClipWindow. While the
 * window reports a pending initial discontinuity, reads and skips return nothing and the stream is
 * not ready. Once a buffer at or past endUs is read, or the child has nothing more and is buffered
 * to its end, it emits end of stream. It then latches sentEos, so every later read returns an
 * end-of-stream buffer without touching the child. Format reads have encoder delay or padding
 * cleared when the clip cuts into the start or the end.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

public final class ClippedSampleStream implements SampleStream {
    public final ClipWindow clipBounds;
    /**
     * Set once the clip end has been signalled. After that, readData never reads from childStream
     * again.
     */
    public boolean sentEos;
    public final SampleStream childStream;

    public ClippedSampleStream(ClipWindow clipBounds, SampleStream childStream) {
        this.clipBounds = clipBounds;
        this.childStream = childStream;
    }

    @Override
    public final boolean isReady() {
        // Reports not ready during the pending discontinuity, even when the child already has
        // data.
        return !clipBounds.isPendingInitialDiscontinuity() && childStream.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        childStream.maybeThrowError();
    }

    @Override
    public final int skipData(long positionUs) {
        if (clipBounds.isPendingInitialDiscontinuity()) {
            // An ended window returns C.RESULT_NOTHING_READ and never reaches the wrapped stream.
            return C.RESULT_NOTHING_READ;
        }
        return childStream.skipData(positionUs);
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        ClipWindow bounds = clipBounds;
        if (bounds.isPendingInitialDiscontinuity()) {
            return C.RESULT_NOTHING_READ;
        } else if (sentEos) {
            buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
            return C.RESULT_BUFFER_READ;
        } else {
            // Sampled before the child read, so the end-of-source test below uses the buffered
            // position as it was before this read.
            long bufferedPositionUs = bounds.getBufferedPositionUs();
            int result = childStream.readData(formatHolder, buffer, readFlags);
            if (result == C.RESULT_FORMAT_READ) {
                Format format = formatHolder.format;
                // Throws NullPointerException if the child reports a format read without setting a
                // format.
                format.getClass();
                int encoderDelay = format.encoderDelay;
                int encoderPadding = format.encoderPadding;
                // Encoder delay trims samples at the stream start and padding trims them at its
                // end, so a clip that starts after 0 drops the delay and a clip with a finite end
                // drops the padding. For example, startUs 5000000 with no end, delay 1024 and
                // padding 512 gives delay 0 and padding 512.
                if (encoderDelay != 0 || encoderPadding != 0) {
                    if (bounds.startUs != 0) {
                        encoderDelay = 0;
                    }
                    if (bounds.endUs != C.TIME_END_OF_SOURCE) {
                        encoderPadding = 0;
                    }
                    Format.Builder builder = format.buildUpon();
                    builder.setEncoderDelay(encoderDelay);
                    builder.setEncoderPadding(encoderPadding);
                    formatHolder.format = builder.build();
                }
                return C.RESULT_FORMAT_READ;
            } else {
                long endUs = bounds.endUs;
                // C.TIME_END_OF_SOURCE means the window has no end, so results pass through unchanged.
                if (endUs == C.TIME_END_OF_SOURCE) {
                    return result;
                } else if ((result == C.RESULT_BUFFER_READ && buffer.timeUs >= endUs) || (result == C.RESULT_NOTHING_READ && bufferedPositionUs == C.TIME_END_OF_SOURCE && !buffer.waitingForKeys)) {
                    buffer.clear();
                    buffer.setFlags(C.BUFFER_FLAG_END_OF_STREAM);
                    sentEos = true;
                    return C.RESULT_BUFFER_READ;
                } else {
                    return result;
                }
            }
        }
    }
}
