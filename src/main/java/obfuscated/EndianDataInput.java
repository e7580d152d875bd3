/*
 * Reads primitive values from a wrapped InputStream in a byte order set at construction or through
 * setByteOrder, and counts consumed bytes in position. All stream access goes through one
 * DataInputStream. The short, unsigned short, int and long readers assemble bytes themselves so
 * they can follow the order, and readFloat and readDouble reinterpret the results of readInt and
 * readLong. Char, boolean, unsigned byte and UTF reads are delegated unchanged, so they stay
 * big-endian. mark, reset and skipBytes throw UnsupportedOperationException, and skipFully is the
 * way to move forward without reading values.
 */
package obfuscated;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class EndianDataInput extends InputStream implements DataInput {
    public static final ByteOrder LITTLE_ENDIAN = ByteOrder.LITTLE_ENDIAN;
    public static final ByteOrder BIG_ENDIAN = ByteOrder.BIG_ENDIAN;
    /**
     * Compared by identity with the two constants; if set to null, the multi-byte readers consume
     * their bytes and advance position before throwing IOException.
     */
    public ByteOrder byteOrder = ByteOrder.BIG_ENDIAN;
    public final DataInputStream stream;
    /**
     * Scratch buffer of 8192 bytes for skipFully, created on first need and reused after that,
     * used only when skip makes no progress.
     */
    public byte[] skipBuffer;
    /**
     * Count of bytes consumed since construction; most readers add their width before reading, so
     * after an EOFException it already includes the bytes that were attempted.
     */
    public int position;

    public EndianDataInput(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), ByteOrder.BIG_ENDIAN);
    }

    /**
     * Skips exactly count bytes or throws EOFException. When skip returns 0 or less, it reads into
     * skipBuffer instead, which tells end of stream apart from a stream that just cannot skip; for
     * example count 10000 with no skipping reads 8192 bytes and then 1808. position is raised only
     * once the whole count is skipped, so on EOF it is left unchanged.
     */
    public final void skipFully(int count) throws IOException {
        DataInputStream dataInputStream;
        int skippedTotal = 0;
        while (skippedTotal < count) {
            dataInputStream = this.stream;
            int remaining = count - skippedTotal;
            int skip = (int) dataInputStream.skip(remaining);
            if (skip <= 0) {
                if (this.skipBuffer == null) {
                    this.skipBuffer = new byte[8192];
                }
                skip = dataInputStream.read(this.skipBuffer, 0, Math.min(8192, remaining));
                if (skip == -1) {
                    throw new EOFException("Reached EOF while skipping " + count + " bytes.");
                }
            }
            skippedTotal += skip;
        }
        this.position += skippedTotal;
    }

    @Override // java.io.InputStream
    public final int available() throws IOException {
        return this.stream.available();
    }

    @Override // java.io.InputStream
    public final void mark(int readLimit) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        int read = this.stream.read(buffer, offset, length);
        this.position += read;
        return read;
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer, int offset, int length) throws IOException {
        this.position += length;
        this.stream.readFully(buffer, offset, length);
    }

    @Override // java.io.DataInput
    public final float readFloat() throws IOException {
        // Takes four bytes in the current order from readInt and reuses them as IEEE 754 float
        // bits, so position grows by 4.
        return Float.intBitsToFloat(readInt());
    }

    @Override // java.io.DataInput
    public final void readFully(byte[] buffer) throws IOException {
        this.position += buffer.length;
        this.stream.readFully(buffer);
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        this.position++;
        return this.stream.read();
    }

    @Override // java.io.DataInput
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.stream.readBoolean();
    }

    @Override // java.io.DataInput
    public final byte readByte() throws IOException {
        this.position++;
        // Reads the raw stream so that a -1 end marker becomes an EOFException instead of being
        // cast to the byte value -1.
        int read = this.stream.read();
        if (read < 0) {
            throw new EOFException();
        }
        return (byte) read;
    }

    @Override // java.io.DataInput
    public final char readChar() throws IOException {
        // DataInputStream.readChar always reads big-endian, whatever byteOrder holds.
        this.position += 2;
        return this.stream.readChar();
    }

    @Override // java.io.DataInput
    public final double readDouble() throws IOException {
        return Double.longBitsToDouble(readLong());
    }

    @Override // java.io.DataInput
    public final int readInt() throws IOException {
        // All four bytes are read before the check, and a -1 from any of them makes the OR
        // negative. Example with bytes 01 02 03 04: big-endian gives 0x01020304 = 16909060,
        // little-endian gives 0x04030201 = 67305985.
        this.position += 4;
        DataInputStream dataInputStream = this.stream;
        int ch1 = dataInputStream.read();
        int ch2 = dataInputStream.read();
        int ch3 = dataInputStream.read();
        int ch4 = dataInputStream.read();
        if ((ch1 | ch2 | ch3 | ch4) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == LITTLE_ENDIAN) {
            return (ch4 << 24) + (ch3 << 16) + (ch2 << 8) + ch1;
        }
        if (this.byteOrder == BIG_ENDIAN) {
            return (ch1 << 24) + (ch2 << 16) + (ch3 << 8) + ch4;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final String readLine() {
        return null;
    }

    @Override // java.io.DataInput
    public final long readLong() throws IOException {
        // Same scheme as readInt over eight bytes; readDouble builds on this.
        this.position += 8;
        DataInputStream dataInputStream = this.stream;
        int ch1 = dataInputStream.read();
        int ch2 = dataInputStream.read();
        int ch3 = dataInputStream.read();
        int ch4 = dataInputStream.read();
        int ch5 = dataInputStream.read();
        int ch6 = dataInputStream.read();
        int ch7 = dataInputStream.read();
        int ch8 = dataInputStream.read();
        if ((ch1 | ch2 | ch3 | ch4 | ch5 | ch6 | ch7 | ch8) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == LITTLE_ENDIAN) {
            // The casts to long are required. An int shift count wraps modulo 32, so ch8 << 56
            // would land at bit 24.
            return ((long) ch8 << 56) + ((long) ch7 << 48) + ((long) ch6 << 40) + ((long) ch5 << 32) + ((long) ch4 << 24) + ((long) ch3 << 16) + ((long) ch2 << 8) + ch1;
        }
        if (this.byteOrder == BIG_ENDIAN) {
            return ((long) ch1 << 56) + ((long) ch2 << 48) + ((long) ch3 << 40) + ((long) ch4 << 32) + ((long) ch5 << 24) + ((long) ch6 << 16) + ((long) ch7 << 8) + ch8;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final short readShort() throws IOException {
        // The cast to short keeps the low 16 bits and sign-extends; bytes FF 7F give 0x7FFF =
        // 32767 little-endian and 0xFF7F = -129 big-endian.
        this.position += 2;
        DataInputStream dataInputStream = this.stream;
        int ch1 = dataInputStream.read();
        int ch2 = dataInputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == LITTLE_ENDIAN) {
            return (short) ((ch2 << 8) + ch1);
        }
        if (this.byteOrder == BIG_ENDIAN) {
            return (short) ((ch1 << 8) + ch2);
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.DataInput
    public final String readUTF() throws IOException {
        this.position += 2;
        return this.stream.readUTF();
    }

    @Override // java.io.DataInput
    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.stream.readUnsignedByte();
    }

    @Override // java.io.DataInput
    public final int readUnsignedShort() throws IOException {
        // Same assembly as readShort without the cast, so the result stays in 0 to 65535; bytes FF
        // 7F read big-endian give 65407.
        this.position += 2;
        DataInputStream dataInputStream = this.stream;
        int ch1 = dataInputStream.read();
        int ch2 = dataInputStream.read();
        if ((ch1 | ch2) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == LITTLE_ENDIAN) {
            return (ch2 << 8) + ch1;
        }
        if (this.byteOrder == BIG_ENDIAN) {
            return (ch1 << 8) + ch2;
        }
        throw new IOException("Invalid byte order: " + this.byteOrder);
    }

    @Override // java.io.InputStream
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    /**
     * Takes effect on the next read; bytes already read are not reinterpreted.
     */
    public void setByteOrder(ByteOrder byteOrder) {
        this.byteOrder = byteOrder;
    }

    @Override // java.io.DataInput
    public final int skipBytes(int count) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    public EndianDataInput(InputStream inputStream) {
        this(inputStream, ByteOrder.BIG_ENDIAN);
    }

    public EndianDataInput(InputStream inputStream, ByteOrder byteOrder) {
        // Every read goes through this single DataInputStream, so reading the wrapped stream
        // directly elsewhere would leave position and value boundaries out of step.
        this.stream = new DataInputStream(inputStream);
        this.stream.mark(0);
        this.position = 0;
        this.byteOrder = byteOrder;
    }
}
