package obfuscated;

public final class IntFlagSet {
    public final BitArray flags;

    public IntFlagSet(BitArray bitArray) {
        this.flags = bitArray;
    }

    /**
     * True if any given value's bit is set. No arguments gives false.
     */
    public final boolean containsAny(int... values) {
        BitArray bitArray = this.flags;
        for (int flag : values) {
            if (!bitArray.bits.get(flag)) continue;
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object instanceof IntFlagSet) {
            return this.flags.equals(((IntFlagSet) object).flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.flags.hashCode();
    }
}
