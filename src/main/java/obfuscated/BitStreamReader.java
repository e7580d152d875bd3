/*
 * Reads bits most-significant first from a byte array up to byteLimit. When a read or skip crosses
 * a byte boundary, it passes over each 0x03 byte that follows two zero bytes. It also decodes
 * unsigned and signed Exp-Golomb codes. The position is byteOffset plus bitOffset, and every move
 * checks it with assertValidOffset. The canRead methods test a read without moving the position.
 */
package obfuscated;

import androidx.media3.common.util.Assertions;

public final class BitStreamReader {
    public byte[] data;
    public int byteOffset;
    /**
     * Bit within the current byte, 0 to 7, counted from the most significant bit.
     */
    public int bitOffset;
    /**
     * Exclusive end of readable bytes.
     */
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
    public final boolean shouldSkipByte(final int offset) {
        // Requiring offset >= 2 keeps offset - 2 in range, so the 0x03 at index 6 of 00 00 03 at
        // indices 4, 5 and 6 matches.
        return 2 <= offset && offset < this.byteLimit && this.data[offset] == 3 && this.data[offset - 2] == 0 && this.data[offset - 1] == 0;
    }

    public final boolean canReadBits(final int numBits) {
        int byteOffset = this.byteOffset + numBits / 8;
        // Splits numBits into whole bytes and remaining bits: from bitOffset 6, 11 bits gives one
        // byte and bit 9, which normalizes to two bytes and bit 1.
        int bitOffset = this.bitOffset + numBits - numBits / 8 * 8;
        if (bitOffset > 7) {
            ++byteOffset;
            bitOffset -= 8;
        }
        // The end byte moves forward once for each escape byte crossed, so the scan also covers
        // bytes newly brought into range.
        for (int i = this.byteOffset + 1; i <= byteOffset && byteOffset < this.byteLimit; i++) {
            if (this.shouldSkipByte(i)) {
                ++byteOffset;
                i += 2;
            }
        }
        final int byteLimit = this.byteLimit;
        final boolean b = byteOffset < byteLimit || (byteOffset == byteLimit && bitOffset == 0);
        return b;
    }

    public final boolean canReadExpGolombCodedNum() {
        final int byteOffset = this.byteOffset;
        final int bitOffset = this.bitOffset;
        int leadingZeros = 0;
        // readBit moves the position, so it is saved above and restored below.
        while (this.byteOffset < this.byteLimit && !this.readBit()) {
            ++leadingZeros;
        }
        final boolean atLimit = this.byteOffset == this.byteLimit;
        this.byteOffset = byteOffset;
        this.bitOffset = bitOffset;
        // A code with n leading zeros takes 2n + 1 bits: 00101 has 2 zeros and 5 bits.
        return !atLimit && this.canReadBits(leadingZeros * 2 + 1);
    }

    public final boolean readBit() {
        // 128 >> bitOffset selects the bit: 0x80 at bit 0, 0x01 at bit 7.
        final boolean b = (this.data[this.byteOffset] & 128 >> this.bitOffset) != 0x0;
        this.skipBit();
        return b;
    }

    /**
     * For example, at bitOffset 5 reading 6 bits takes the low 3 bits of this byte and the top 3 bits
     * of the next.
     */
    public final int readBits(final int numBits) {
        int returnValue = 0;
        this.bitOffset += numBits;
        // The loop runs only while more than 8 bits remain, so the last full byte is taken below
        // with a shift of 0.
        while (this.bitOffset > 8) {
            this.bitOffset -= 8;
            returnValue |= (this.data[this.byteOffset] & 0xFF) << this.bitOffset;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        // Takes the top bitOffset bits of the current byte, then masks the result to numBits.
        final int result = -1 >>> 32 - numBits & (returnValue | (this.data[this.byteOffset] & 0xFF) >> 8 - this.bitOffset);
        // A read ending on a byte boundary moves to the next byte and skips an escape byte there.
        if (this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        this.assertValidOffset();
        return result;
    }

    public final int readUnsignedExpGolombCodedInt() {
        int leadingZeros = 0;
        while (!this.readBit()) {
            ++leadingZeros;
        }
        // The value is 2^n - 1 plus the next n bits: 00101 gives 3 + 1 = 4.
        return (1 << leadingZeros) - 1 + ((leadingZeros > 0) ? this.readBits(leadingZeros) : 0);
    }

    public final int readSignedExpGolombCodedInt() {
        final int codeNum = this.readUnsignedExpGolombCodedInt();
        int sign;
        if (codeNum % 2 == 0) {
            sign = -1;
        }
        else {
            sign = 1;
        }
        // Maps codeNum 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
        return (codeNum + 1) / 2 * sign;
    }

    public final void skipBit() {
        if (++this.bitOffset == 8) {
            this.bitOffset = 0;
            this.byteOffset += (this.shouldSkipByte(this.byteOffset + 1) ? 2 : 1);
        }
        this.assertValidOffset();
    }

    public final void skipBits(final int numBits) {
        final int oldByteOffset = this.byteOffset;
        this.byteOffset += numBits / 8;
        this.bitOffset += numBits - numBits / 8 * 8;
        if (this.bitOffset > 7) {
            ++this.byteOffset;
            this.bitOffset -= 8;
        }
        // The loop bound grows as escape bytes are found, so each byte the skip crosses is
        // checked.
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
