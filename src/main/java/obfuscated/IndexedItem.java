package obfuscated;

/**
 * Pairs an item with its index. Neither can change after construction.
 */
public final class IndexedItem {
    public final Object item;
    public final int index;

    public IndexedItem(int index, Object item) {
        this.item = item;
        this.index = index;
    }
}
