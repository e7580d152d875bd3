package obfuscated;

import androidx.media3.common.util.Assertions;

public final class BitStreamReader {
    public byte[] data;
    public int bytePos;
    public int bitPos;
    public int limit;

    public BitStreamReader(final byte[] data, final int bytePos, final int limit) {
        this.data = data;
        this.bytePos = bytePos;
        this.limit = limit;
        this.bitPos = 0;
        this.validate();
    }

    /**
     * The position must lie in [0, limit). bytePos may equal limit only at bit 0, which is exactly
     * the end of the data.
     */
    public final void validate() {
        boolean b = true;
        if (this.bytePos < 0 || (this.bytePos >= this.limit && (this.bytePos != this.limit || this.bitPos != 0))) {
            b = false;
        }
        Assertions.checkArgument(b);
    }

    // True for the 0x03 byte of a 0x00 0x00 0x03 emulation prevention sequence
    public final boolean isEmulationPrevention(final int n) {
        return 2 <= n && n < this.limit && this.data[n] == 3 && this.data[n - 2] == 0 && this.data[n - 1] == 0;
    }

    /**
     * Does not move the position. Each emulation-prevention byte crossed pushes the end one byte
     * further.
     */
    public final boolean hasBits(final int n) {
        int n2 = this.bytePos + n / 8;
        int n3 = this.bitPos + n - n / 8 * 8;
        if (n3 > 7) {
            ++n2;
            n3 -= 8;
        }
        for (int i = this.bytePos + 1; i <= n2 && n2 < this.limit; i++) {
            if (this.isEmulationPrevention(i)) {
                ++n2;
                i += 2;
            }
        }
        final int limit = this.limit;
        final boolean b = n2 < limit || (n2 == limit && n3 == 0);
        return b;
    }

    /**
     * The position is restored afterwards. Returns true only if a complete exp-Golomb code of 2n+1
     * bits follows, where n is the count of leading zero bits.
     */
    public final boolean peekEndOfData() {
        final int bytePos = this.bytePos;
        final int bitPos = this.bitPos;
        int n = 0;
        while (this.bytePos < this.limit && !this.readBit()) {
            ++n;
        }
        final boolean atLimit = this.bytePos == this.limit;
        this.bytePos = bytePos;
        this.bitPos = bitPos;
        return !atLimit && this.hasBits(n * 2 + 1);
    }

    public final boolean readBit() {
        // Bits are read most significant first.
        final boolean b = (this.data[this.bytePos] & 128 >> this.bitPos) != 0x0;
        this.advanceBit();
        return b;
    }

    /**
     * For example, at bitPos 5 reading 6 bits takes the low 3 bits of this byte and the top 3 bits
     * of the next.
     */
    public final int readBits(final int n) {
        int i = 0;
        this.bitPos += n;
        while (this.bitPos > 8) {
            this.bitPos -= 8;
            i |= (this.data[this.bytePos] & 0xFF) << this.bitPos;
            this.bytePos += (this.isEmulationPrevention(this.bytePos + 1) ? 2 : 1);
        }
        final int n2 = -1 >>> 32 - n & (i | (this.data[this.bytePos] & 0xFF) >> 8 - this.bitPos);
        if (this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos += (this.isEmulationPrevention(this.bytePos + 1) ? 2 : 1);
        }
        this.validate();
        return n2;
    }

    /**
     * Counts n leading zeros, then reads n more bits. For example, 00101 gives n=2 and value
     * 3+1=4.
     */
    public final int readUnsignedExpGolomb() {
        int n = 0;
        while (!this.readBit()) {
            ++n;
        }
        return (1 << n) - 1 + ((n > 0) ? this.readBits(n) : 0);
    }

    /**
     * Maps 0, 1, 2, 3, 4 to 0, 1, -1, 2, -2.
     */
    public final int readSignedExpGolomb() {
        final int n = this.readUnsignedExpGolomb();
        int n2;
        if (n % 2 == 0) {
            n2 = -1;
        }
        else {
            n2 = 1;
        }
        return (n + 1) / 2 * n2;
    }

    public final void advanceBit() {
        if (++this.bitPos == 8) {
            this.bitPos = 0;
            this.bytePos += (this.isEmulationPrevention(this.bytePos + 1) ? 2 : 1);
        }
        this.validate();
    }

    public final void skipBits(final int n) {
        final int oldBytePos = this.bytePos;
        this.bytePos += n / 8;
        this.bitPos += n - n / 8 * 8;
        if (this.bitPos > 7) {
            ++this.bytePos;
            this.bitPos -= 8;
        }
        for (int i = oldBytePos + 1; i <= this.bytePos; i++) {
            if (this.isEmulationPrevention(i)) {
                ++this.bytePos;
                i += 2;
            }
        }
        this.validate();
    }

    /**
     * Skips validate. bytePos must be at least 1, or the array size is negative and construction
     * throws.
     */
    public BitStreamReader(final int limit, final int bytePos) {
        this.limit = limit;
        this.bytePos = bytePos;
        this.data = new byte[bytePos * 2 - 1];
        this.bitPos = 0;
    }
}
