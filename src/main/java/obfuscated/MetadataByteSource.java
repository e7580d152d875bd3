/*
 * Passes upstream bytes through in stretches of metadataIntervalBytes and consumes one metadata
 * block between stretches. read counts bytesUntilMetadata down and, on reaching zero, calls
 * readMetadata before reading any more media, then resets the counter.
 */
package obfuscated;

import static java.lang.Math.min;

import androidx.media3.common.C;
import androidx.media3.common.DataReader;
import androidx.media3.common.util.Assertions;
import androidx.media3.datasource.DataSource;

import java.io.IOException;

/**
 * Stands for media3's package-private IcyDataSource as ProgressiveLoadTask builds it: reads the
 * upstream stream and splits out the ICY metadata block that follows every metadataIntervalBytes
 * bytes, so the extractor reads the media bytes only. The real class hands each non-empty block to
 * its Listener (ExtractingLoadable.onIcyMetadata); the ProgressiveLoadTask copy has no such method,
 * so the blocks are read and dropped.
 */
public final class MetadataByteSource implements DataReader {
    private final DataSource upstream;
    private final int metadataIntervalBytes;
    private final byte[] metadataLengthByteHolder;
    /**
     * Media bytes left before the next block; it starts at the full interval and never goes
     * negative, because read caps each request at it.
     */
    private int bytesUntilMetadata;

    public MetadataByteSource(DataSource upstream, int metadataIntervalBytes, ProgressiveLoadTask listener) {
        Assertions.checkArgument(metadataIntervalBytes > 0);
        this.upstream = upstream;
        this.metadataIntervalBytes = metadataIntervalBytes;
        metadataLengthByteHolder = new byte[1];
        bytesUntilMetadata = metadataIntervalBytes;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (bytesUntilMetadata == 0) {
            if (readMetadata()) {
                bytesUntilMetadata = metadataIntervalBytes;
            } else {
                return C.RESULT_END_OF_INPUT;
            }
        }
        // Capping at bytesUntilMetadata keeps a read from running into the block: with 100 bytes
        // left and a length of 4096, at most 100 are requested.
        int bytesRead = upstream.read(buffer, offset, min(bytesUntilMetadata, length));
        // C.RESULT_END_OF_INPUT is negative, so subtracting it would wrongly raise the counter.
        if (bytesRead != C.RESULT_END_OF_INPUT) {
            bytesUntilMetadata -= bytesRead;
        }
        return bytesRead;
    }

    /**
     * Reads one metadata block: a length byte (in units of 16 bytes) and that many bytes. Returns
     * false if the stream ended.
     */
    private boolean readMetadata() throws IOException {
        int bytesRead = upstream.read(metadataLengthByteHolder, 0, 1);
        if (bytesRead == C.RESULT_END_OF_INPUT) {
            return false;
        }
        // The length is the unsigned byte times 16: a byte of 3 means 48 bytes, and the largest,
        // 255, means 4080.
        int lengthRemaining = (metadataLengthByteHolder[0] & 0xFF) << 4;
        if (lengthRemaining == 0) {
            return true;
        }
        int offset = 0;
        byte[] metadata = new byte[lengthRemaining];
        while (lengthRemaining > 0) {
            // upstream may return fewer bytes than asked, so the loop advances offset until the
            // block is complete or the stream ends partway through it.
            bytesRead = upstream.read(metadata, offset, lengthRemaining);
            if (bytesRead == C.RESULT_END_OF_INPUT) {
                return false;
            }
            offset += bytesRead;
            lengthRemaining -= bytesRead;
        }
        return true;
    }
}
