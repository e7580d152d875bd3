/*
 * Read interface for parsing image headers from a byte source. Its own end-of-file exception lets
 * callers tell a truncated stream apart from other I/O errors.
 */
package obfuscated;

import java.io.IOException;

/**
 * Stands for Glide's private DefaultImageHeaderParser.Reader (with its nested EndOfFileException),
 * used by the DefaultImageHeaderParser copy.
 */
interface DataReader {
    /**
     * An unsigned byte is returned as a short so that values 128 to 255 stay positive.
     */
    short getUInt8() throws IOException;

    int getUInt16() throws IOException;

    int read(byte[] buffer, int byteCount) throws IOException;

    long skip(long total) throws IOException;

    final class EndOfFileException extends IOException {
        private static final long serialVersionUID = 1L;

        EndOfFileException() {
            super("Unexpectedly reached end of a file");
        }
    }
}
