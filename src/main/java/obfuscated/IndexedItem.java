package obfuscated;

/**
 * Pairs a value with its size. Neither can change after construction.
 */
public final class IndexedItem {
    public final Object value;
    public final int size;

    public IndexedItem(int size, Object value) {
        this.value = value;
        this.size = size;
    }
}
