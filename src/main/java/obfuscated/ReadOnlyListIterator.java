/*
 * Bidirectional iterator over a read-only list. Forward steps and the index cursor come from
 * IndexedIterator; this class adds backward steps, reports indices from the cursor, and refuses
 * add and set.
 */
package obfuscated;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Stands for kotlin.collections.AbstractList$ListIteratorImpl (private in the Kotlin stdlib), over a
 * ReadOnlyList, starting at index.
 */
public final class ReadOnlyListIterator extends IndexedIterator implements ListIterator {
    public ReadOnlyListIterator(ReadOnlyList list, int index) {
        super(1, list);
        int size = list.size();
        // index may equal size, which puts the cursor after the last element so that only previous
        // can move. For a list of 3, index 3 is allowed and index 4 throws.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index: " + index + ", size: " + size);
        }
        this.index = index;
    }

    @Override
    public boolean hasPrevious() {
        return index > 0;
    }

    @Override
    public int nextIndex() {
        return index;
    }

    @Override
    public Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        // The cursor is decremented before get. From index 2, previous returns element 1 and
        // leaves the cursor at 1, so nextIndex then gives 1.
        return list.get(--index);
    }

    @Override
    public int previousIndex() {
        // Gives -1 when the cursor is at the start, as ListIterator specifies.
        return index - 1;
    }

    @Override
    public void add(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public void set(Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
