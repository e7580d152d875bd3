/*
 * Read-only iterator that drops the first count elements of the wrapped sequence and passes the
 * rest through. The dropping is done lazily, on the first call to hasNext or next.
 */
package obfuscated;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class SkippingIterator implements Iterator, KMappedMarker {
    /**
     * Number of elements still to drop. Each skipped element decrements it, and zero or a negative
     * value means nothing is skipped. Example: count 2 over a, b, c makes the first next return c.
     */
    public int left;
    public final Iterator iterator;

    public SkippingIterator(SkipSequence sequence) {
        this.iterator = sequence.sequence.iterator();
        this.left = sequence.count;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Skip the leading elements that are still to be dropped.
        while (true) {
            Iterator it = this.iterator;
            if (this.left <= 0 || !it.hasNext()) {
                return it.hasNext();
            }
            it.next();
            this.left--;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        while (true) {
            Iterator it = this.iterator;
            // If the source runs out while skipping, next is called on the exhausted underlying
            // iterator and throws whatever that iterator throws.
            if (this.left <= 0 || !it.hasNext()) {
                return it.next();
            }
            it.next();
            this.left--;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Setting the counter after iteration has started skips that many further elements before the
     * next one is returned.
     */
    public final void setLeft(int left) {
        this.left = left;
    }
}
