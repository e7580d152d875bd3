/*
 * Reads big-endian header values straight from an InputStream; every call consumes the bytes it
 * returns.
 */
package obfuscated;

import java.io.IOException;
import java.io.InputStream;

/**
 * Stands for Glide's private DefaultImageHeaderParser.StreamReader, used by the
 * DefaultImageHeaderParser copy.
 */
final class StreamReader implements DataReader {
    private final InputStream is;

    StreamReader(InputStream is) {
        this.is = is;
    }

    @Override
    public short getUInt8() throws IOException {
        // End of stream throws EndOfFileException rather than returning -1, so callers only ever
        // get values from 0 to 255.
        int readResult = is.read();
        if (readResult == -1) {
            throw new EndOfFileException();
        }
        return (short) readResult;
    }

    @Override
    public int getUInt16() throws IOException {
        // The high byte comes first, so bytes 0x12 then 0x34 give 0x1234.
        return ((int) getUInt8() << 8) | getUInt8();
    }

    @Override
    public int read(byte[] buffer, int byteCount) throws IOException {
        int numBytesRead = 0;
        int lastReadResult = 0;
        // The loop is needed because one read may return fewer bytes than asked; a short total
        // means the stream ended partway.
        while (numBytesRead < byteCount
                && (lastReadResult = is.read(buffer, numBytesRead, byteCount - numBytesRead)) != -1) {
            numBytesRead += lastReadResult;
        }
        // Only an end reached before any byte counts as EOF; a partial read returns its count.
        if (numBytesRead == 0 && lastReadResult == -1) {
            throw new EndOfFileException();
        }
        return numBytesRead;
    }

    @Override
    public long skip(long total) throws IOException {
        // A negative count skips nothing.
        if (total < 0) {
            return 0;
        }
        long toSkip = total;
        while (toSkip > 0) {
            long skipped = is.skip(toSkip);
            if (skipped > 0) {
                toSkip -= skipped;
            } else {
                // No progress: read one byte to tell a stalled stream from its end.
                int testEofByte = is.read();
                if (testEofByte == -1) {
                    break;
                } else {
                    toSkip--;
                }
            }
        }
        // Returns how many bytes were actually passed, e.g. asking for 10 with 4 left gives 4.
        return total - toSkip;
    }
}
