/*
 * Wraps a media3 FlagSet with an any-of query, and with equality and hashing delegated to the
 * wrapped set.
 */
package obfuscated;

import androidx.media3.common.FlagSet;

public final class IntFlagSet {
    public final FlagSet flags;

    public IntFlagSet(FlagSet flags) {
        this.flags = flags;
    }

    /**
     * Returns true at the first flag present; no arguments gives false.
     */
    public final boolean containsAny(int... values) {
        for (int flag : values) {
            if (!this.flags.contains(flag)) continue;
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Equal only to another IntFlagSet whose FlagSet is equal, consistent with hashCode.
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
