/*
 * Base for a read-only List built on Kotlin's AbstractCollection. The index-based mutators throw
 * UnsupportedOperationException, and equality, hashing and searching are computed only by walking
 * iterator or listIterator. Subclasses must supply size and get, while iteration and sublists are
 * handed to IndexedIterator, ReadOnlyListIterator and ReadOnlySubList.
 */
package obfuscated;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.internal.Intrinsics;

public abstract class ReadOnlyList extends kotlin.collections.AbstractCollection implements List {

    @Override
    public final void add(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final boolean addAll(int index, Collection collection) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    /**
     * Equal to any List, not only a ReadOnlyList, that has the same size and pairwise equal
     * elements in order, compared null-aware; for example, an ArrayList holding the same two
     * values matches.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean equal = true;
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof List)) {
            return false;
        }
        Collection collection = (Collection) obj;
        Intrinsics.checkNotNullParameter(collection, "other");
        // Sizes are compared first so that the paired walk below never runs past the end of the
        // other list.
        if (size() != collection.size()) {
            equal = false;
        } else {
            Iterator it = collection.iterator();
            Iterator it2 = iterator();
            while (true) {
                if (!it2.hasNext()) {
                    break;
                } else if (!Intrinsics.areEqual(it2.next(), it.next())) {
                    equal = false;
                    break;
                }
            }
        }
        return equal;
    }

    /**
     * Uses the same formula as java.util.List so that equal lists hash alike; for the elements 1
     * and 2 the result is (31*1+1)*31+2 = 994, and a null element counts as 0.
     */
    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int result = 1;
        while (it.hasNext()) {
            Object next = it.next();
            result = (result * 31) + (next != null ? next.hashCode() : 0);
        }
        return result;
    }

    @Override
    public int indexOf(Object obj) {
        // Scans from the front and returns the first matching index, or -1 when nothing matches,
        // including for an empty list.
        Iterator it = iterator();
        int index = 0;
        while (true) {
            if (!it.hasNext()) {
                index = -1;
                break;
            } else if (Intrinsics.areEqual(it.next(), obj)) {
                break;
            } else {
                index++;
            }
        }
        return index;
    }

    @Override
    public final Iterator iterator() {
        return new IndexedIterator(1, this);
    }

    @Override
    public int lastIndexOf(Object obj) {
        // Starts the iterator past the last element and walks back; after previous returns the
        // match, nextIndex is that element's index, for example 2 for the last of three.
        ListIterator listIterator = listIterator(size());
        while (listIterator.hasPrevious()) {
            if (Intrinsics.areEqual(listIterator.previous(), obj)) {
                return listIterator.nextIndex();
            }
        }
        return -1;
    }

    @Override
    public final ListIterator listIterator() {
        return new ReadOnlyListIterator(this, 0);
    }

    @Override
    public final Object remove(int index) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final Object set(int index, Object obj) {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        return new ReadOnlySubList(this, fromIndex, toIndex);
    }

    @Override
    public final ListIterator listIterator(int index) {
        return new ReadOnlyListIterator(this, index);
    }
}
