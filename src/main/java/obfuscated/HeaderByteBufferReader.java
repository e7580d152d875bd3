/*
 * Reads unsigned bytes and big-endian 16-bit values from a ByteBuffer for image header parsing.
 * Every read or skip advances the buffer's own position.
 */
package obfuscated;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stands for Glide's private DefaultImageHeaderParser.ByteBufferReader, used by the
 * DefaultImageHeaderParser copy.
 */
final class HeaderByteBufferReader implements DataReader {
    private final ByteBuffer byteBuffer;

    HeaderByteBufferReader(ByteBuffer byteBuffer) {
        this.byteBuffer = byteBuffer;
        byteBuffer.order(ByteOrder.BIG_ENDIAN);
    }

    @Override
    public short getUInt8() throws EndOfFileException {
        if (byteBuffer.remaining() < 1) {
            throw new EndOfFileException();
        }
        return (short) (byteBuffer.get() & 0xFF);
    }

    @Override
    public int getUInt16() throws EndOfFileException {
        // The high byte comes first, so bytes 0x12 then 0x34 give 0x1234. Running out of data in
        // either read throws EndOfFileException.
        return ((int) getUInt8() << 8) | getUInt8();
    }

    @Override
    public int read(byte[] buffer, int byteCount) {
        int toRead = Math.min(byteCount, byteBuffer.remaining());
        // An exhausted buffer returns -1, as a stream does at its end; a short buffer returns
        // fewer bytes than asked.
        if (toRead == 0) {
            return -1;
        }
        byteBuffer.get(buffer, 0, toRead);
        return toRead;
    }

    @Override
    public long skip(long total) {
        // Skips no more than what remains, so the returned count can be below total.
        int toSkip = (int) Math.min(byteBuffer.remaining(), total);
        byteBuffer.position(byteBuffer.position() + toSkip);
        return toSkip;
    }
}
