/*
 * A window onto a ReadOnlyList that maps each index by adding fromIndex. It keeps a reference to
 * the parent rather than copying elements, so every read goes to the parent list, and its size is
 * fixed when it is built.
 */
package obfuscated;

import java.util.RandomAccess;

/**
 * Stands for kotlin.collections.AbstractList$SubList (private in the Kotlin stdlib): a read-only view
 * of fromIndex (inclusive) to toIndex (exclusive) of a ReadOnlyList.
 */
public final class ReadOnlySubList extends ReadOnlyList implements RandomAccess {
    public final ReadOnlyList list;
    public final int fromIndex;
    public final int size;

    public ReadOnlySubList(ReadOnlyList list, int fromIndex, int toIndex) {
        this.list = list;
        this.fromIndex = fromIndex;
        int listSize = list.size();
        // Bounds are checked before order, so an out-of-range bound gives
        // IndexOutOfBoundsException even when fromIndex also exceeds toIndex. fromIndex equal to
        // toIndex is allowed and gives an empty view.
        if (fromIndex < 0 || toIndex > listSize) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + listSize);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
        this.size = toIndex - fromIndex;
    }

    @Override
    public Object get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        // With fromIndex 2, index 0 reads the parent's index 2 and index 1 reads its index 3.
        return list.get(fromIndex + index);
    }

    @Override
    public int getSize() {
        return size;
    }
}
