package obfuscated;

import java.util.Iterator;

// 使用指定的方式进行转换
public abstract class TransformingIterator implements Iterator {
    public final Iterator backingIterator;
    public TransformingIterator(Iterator backingIterator) {
        // getClass() makes a null backingIterator fail with NullPointerException at construction
        // rather than later.
        backingIterator.getClass();
        this.backingIterator = backingIterator;
    }

    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    public final Object next() {
        return transform(backingIterator.next());
    }

    public final void remove() {
        backingIterator.remove();
    }

    /**
     * Applied to every element returned by next(). remove() deletes from the underlying iterator.
     */
    public abstract Object transform(Object from);
}
