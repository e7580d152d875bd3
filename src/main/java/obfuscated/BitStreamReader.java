package obfuscated;

import androidx.media3.common.util.Assertions;

public final class BitStreamReader {
    public byte[] data;
    public int byteOffset;
    public int bitOffset;
    public int byteLimit;

    public BitStreamReader(final byte[] data, final int byteOffset, final int byteLimit) {
        this.data = data;
        this.byteOffset = byteOffset;
        this.byteLimit = byteLimit;
        this.bitOffset = 0;
        this.assertValidOffset();
    }

    /**
     * The position must lie in [0, byteLimit). byteOffset may equal byteLimit only at bit 0, which is exactly
     * the end of the data.
     */
    public final void assertValidOffset() {
        boolean b = true;
        if (this.byteOffset < 0 || (this.byteOffset >= this.byteLimit && (this.byteOffset != this.byteLimit || this.bitOffset != 0))) {
            b = false;
        }
        Assertions.checkArgument(b);
    }

    // True for the 0x03 byte of a 0x00 0x00 0x03 emulation prevention sequence
    public final boolean shouldSkipByte(final int n) {
        return 2 <= n && n < this.byteLimit && this.data[n] == 3 && this.data[n - 2] == 0 && this.data[n - 1] == 0;
    }

    /**
     * Does not move the position. Each emulation-prevention byte crossed pushes the end one byte
     * further.
     */
    public final boolean canReadBits(final int n) {
        int n2 = this.byteOffset + n / 8;
        int n3 = this.bitOffset + n - n / 8 * 8;
        if (n3 > 7) {
            ++n2;
            n3 -= 8;
        }
        for (int i = this.byteOffset + 1; i <= n2 && n2 < this.byteLimit; i++) {
            if (this.shouldSkipByte(i)) {
                ++n2;
                i += 2;
            }
        }
        final int byteLimit = this.byteLimit;
        final boolean b = n2 < byteLimit || (n2 == byteLimit && n3 == 0);
        return b;
    }

    /**
     * The position is restored afterwards. Returns true only if a complete exp-Golomb code of 2n+1
     * bits follows, where n is the count of leading zero bits.
     */
    public final boolean canReadExpGolombCodedNum() {
        final int byteOffset = this.byteOffset;
        final int bitOffset = this.bitOffset;
        int n = 0;
        while (this.byteOffset < this.byteLimit && !this.readBit()) {
            ++n;
        }
        final boolean atLimit = this.byteOffset == this.byteLimit;
        this.byteOffset = byteOffset;
        this.bitOffset = bitOffset;
        return !atLimit && this.canReadBits(n * 2 + 1);
    }

    public final boolean readBit() {
        // Bits are read most significant first.
        final boolean b = (this.data[this.byteOffset] & 128 >> this.bitOffset) != 0x0;
        this.skipBit();
        return b;
    }

    /**
     * For example, at bitOffset 5 reading 6 bits takes the low 3 bits of this byte and the top 3 bits
     * of the next.
     */
    public final int readBits(final int n) {
        int i = 0;
        this.bitOffset += n;
        while (this.bitOffset > 8) {
            this.bitOffset -= 8;
            i |= (this.data[this.byteOffset] & 0xFF) << this.bitOffset;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        final int n2 = -1 >>> 32 - n & (i | (this.data[this.byteOffset] & 0xFF) >> 8 - this.bitOffset);
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        this.assertValidOffset();
        return n2;
    }

    /**
     * Counts n leading zeros, then reads n more bits. For example, 00101 gives n=2 and value
     * 3+1=4.
     */
    public final int readUnsignedExpGolombCodedInt() {
        int n = 0;
        while (!this.readBit()) {
            ++n;
        }
        return (1 << n) - 1 + ((n > 0) ? this.readBits(n) : 0);
    }

    /**
     * Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
     */
    public final int readSignedExpGolombCodedInt() {
        final int n = this.readUnsignedExpGolombCodedInt();
        int n2;
        if (n % 2 == 0) {
            n2 = -1;
        }
        else {
            n2 = 1;
        }
        return (n + 1) / 2 * n2;
    }

    public final void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        this.assertValidOffset();
    }

    public final void skipBits(final int n) {
        final int oldByteOffset = this.byteOffset;
        this.byteOffset += n / 8;
        this.bitOffset += n - n / 8 * 8;
        if (this.bitOffset > 7) {
            ++this.byteOffset;
            this.bitOffset -= 8;
        }
        for (int i = oldByteOffset + 1; i <= this.byteOffset; i++) {
            if (this.shouldSkipByte(i)) {
                ++this.byteOffset;
                i += 2;
            }
        }
        this.assertValidOffset();
    }

    /**
     * Skips assertValidOffset. byteOffset must be at least 1, or the array size is negative and construction
     * throws.
     */
    public BitStreamReader(final int byteLimit, final int byteOffset) {
        this.byteLimit = byteLimit;
        this.byteOffset = byteOffset;
        this.data = new byte[byteOffset * 2 - 1];
        this.bitOffset = 0;
    }
}
