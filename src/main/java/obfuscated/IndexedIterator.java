/*
 * Walks a ReadOnlyList forward by index and reads its size on every hasNext, so it stops at the
 * list's current end. Removal is always refused, since the list is read-only.
 */
package obfuscated;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Stands for kotlin.collections.AbstractList$IteratorImpl (private in the Kotlin stdlib), over a
 * ReadOnlyList. The int is the case of the R8-merged class it came from (1 = this iterator).
 */
public class IndexedIterator implements Iterator, KMappedMarker {
    public final ReadOnlyList list;
    /**
     * Index of the next element to return; it starts at 0 and only grows.
     */
    public int index;

    public IndexedIterator(int kind, ReadOnlyList list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // The post-increment returns the element at the current index, then advances: at index 0
        // it returns get(0) and leaves index at 1.
        return list.get(index++);
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
