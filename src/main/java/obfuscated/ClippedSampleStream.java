package obfuscated;

import androidx.media3.common.Format;
import androidx.media3.decoder.DecoderInputBuffer;
import androidx.media3.exoplayer.FormatHolder;
import androidx.media3.exoplayer.source.SampleStream;

import java.io.IOException;

/**
 * Wraps a sample stream so that reads stop at the clip window's end, and after that a flagged
 * end-of-stream buffer is returned on every later read.
 */
public final class ClippedSampleStream implements SampleStream {
    public final ClipWindow clipBounds;
    public boolean sentEndOfStream;
    public final SampleStream sampleStream;

    public ClippedSampleStream(ClipWindow clipBounds, SampleStream sampleStream) {
        this.clipBounds = clipBounds;
        this.sampleStream = sampleStream;
    }

    @Override
    public final boolean isReady() {
        // Once the window has ended this reports not ready, whatever the wrapped stream says.
        return !clipBounds.isEnded() && sampleStream.isReady();
    }

    @Override
    public final void maybeThrowError() throws IOException {
        sampleStream.maybeThrowError();
    }

    @Override
    public final int skipData(long l) {
        if (clipBounds.isEnded()) {
            // An ended window returns -3 and never reaches the wrapped stream.
            return -3;
        }
        return sampleStream.skipData(l);
    }

    @Override
    public final int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int i) {
        ClipWindow bounds = clipBounds;
        if (bounds.isEnded()) {
            return -3;
        } else if (sentEndOfStream) {
            buffer.setFlags(4);
            return -4;
        } else {
            // Read before the wrapped read, so the end check below sees the value from before this
            // read.
            long bufferedDuration = bounds.getTimeUs();
            int result = sampleStream.readData(formatHolder, buffer, i);
            if (result == -5) {
                Format format = formatHolder.format;
                format.getClass();
                int encoderDelay = format.encoderDelay;
                int encoderPadding = format.encoderPadding;
                // The format is rebuilt only when delay or padding is nonzero. A clip not starting
                // at 0 drops the delay, and a clip with a set end drops the padding.
                if (encoderDelay != 0 || encoderPadding != 0) {
                    if (bounds.startUs != 0) {
                        encoderDelay = 0;
                    }
                    if (bounds.endUs != Long.MIN_VALUE) {
                        encoderPadding = 0;
                    }
                    Format.Builder builder = format.buildUpon();
                    builder.setEncoderDelay(encoderDelay);
                    builder.setEncoderPadding(encoderPadding);
                    formatHolder.format = builder.build();
                }
                return -5;
            } else {
                long endUs = bounds.endUs;
                // Long.MIN_VALUE means the window has no end, so results pass through unchanged.
                if (endUs == Long.MIN_VALUE) {
                    return result;
                } else if ((result == -4 && buffer.timeUs >= endUs) || (result == -3 && bufferedDuration == Long.MIN_VALUE && !buffer.waitingForKeys)) {
                    // The buffer is cleared first so the sample at or past the end is not
                    // delivered, only the end flag.
                    buffer.clear();
                    buffer.setFlags(4);
                    sentEndOfStream = true;
                    return -4;
                } else {
                    return result;
                }
            }
        }
    }
}
