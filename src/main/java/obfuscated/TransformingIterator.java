package obfuscated;

import java.util.Iterator;

// 使用指定的方式进行转换
public abstract class TransformingIterator implements Iterator {
    public final Iterator iterator;
    public TransformingIterator(Iterator iterator) {
        // getClass() makes a null iterator fail with NullPointerException at construction rather
        // than later.
        iterator.getClass();
        this.iterator = iterator;
    }

    public final boolean hasNext() {
        return iterator.hasNext();
    }

    public final Object next() {
        return transform(iterator.next());
    }

    public final void remove() {
        iterator.remove();
    }

    /**
     * Applied to every element returned by next(). remove() deletes from the underlying iterator.
     */
    public abstract Object transform(Object a);
}
