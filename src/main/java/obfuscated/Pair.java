/*
 * An immutable two-slot value with null-tolerant equality and hashing. It works as a map key or
 * set element as long as both members' own equals and hashCode are consistent.
 */
package obfuscated;

import androidx.core.util.ObjectsCompat;

public final class Pair {
    public final Object first;

    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object object) {
        // instanceof also rejects null, so equals(null) returns false.
        if (!(object instanceof Pair)) {
            return false;
        }

        Pair pair = (Pair) object;
        // Fields are compared in order, so (a, b) and (b, a) match only when a equals b.
        return ObjectsCompat.equals(pair.first, this.first) &&
                ObjectsCompat.equals(pair.second, this.second);
    }

    @Override
    public int hashCode() {
        int hashCode;
        Object obj = this.first;
        int i = 0;
        if (obj == null) {
            hashCode = 0;
        } else {
            hashCode = obj.hashCode();
        }

        Object obj2 = this.second;
        if (obj2 != null) {
            i = obj2.hashCode();
        }

        // A null field hashes as 0. XOR gives (a, b) and (b, a) the same hash, and (a, a) hashes
        // to 0. For example, hashes 5 and 3 give 6.
        return hashCode ^ i;
    }

    @Override
    public String toString() {
        // String concatenation prints a null member as the word null, so for example a pair of "a"
        // and null shows as Pair{a null}.
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
