/*
 * Reads big-endian 16-bit values from the first length bytes of an array. It returns -1 instead of
 * throwing when a read would run past that limit.
 */
package obfuscated;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Stands for Glide's private DefaultImageHeaderParser.RandomAccessReader (the members the
 * DefaultImageHeaderParser copy uses).
 */
final class RandomAccessReader {
    final ByteBuffer data;

    RandomAccessReader(byte[] data, int length) {
        // The cast is needed because limit is declared to return Buffer on older Java. The byte
        // order is fixed here, before any read.
        this.data = (ByteBuffer) ByteBuffer.wrap(data).order(ByteOrder.BIG_ENDIAN).limit(length);
    }

    short getInt16(int offset) {
        return isAvailable(offset, 2) ? data.getShort(offset) : -1;
    }

    private boolean isAvailable(int offset, int byteSize) {
        if (offset < 0) {
            return false;
        }
        // The position stays 0, so remaining equals length. With length 10, offset 8 fits two
        // bytes and offset 9 does not.
        return data.remaining() - offset >= byteSize;
    }
}
