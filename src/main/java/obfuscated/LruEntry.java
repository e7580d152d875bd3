/*
 * Immutable value-and-size pair; note that the constructor takes size before value.
 */
package obfuscated;

/**
 * Pairs a value with its size. Neither can change after construction.
 */
public final class LruEntry {
    public final Object value;
    public final int size;

    public LruEntry(int size, Object value) {
        this.value = value;
        this.size = size;
    }
}
