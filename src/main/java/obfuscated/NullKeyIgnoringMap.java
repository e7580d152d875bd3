/*
 * Wraps a map so that an entry under a null key is left out of lookups, size, iteration, equality
 * and hashing, while the backing map still holds it. The filtered entrySet feeds containsValue,
 * equals and hashCode, so all three agree on which entries exist.
 */
package obfuscated;

import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Iterators;
import com.google.common.collect.Sets;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/* Map view that hides any entry stored under a null key. */
public final class NullKeyIgnoringMap extends ForwardingMap {
    /**
     * Backing map; any call not overridden here goes straight to it through ForwardingMap.
     */
    public final Map delegate;

    @Override
    protected final Map delegate() {
        return delegate;
    }

    @Override
    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    /**
     * Scans only the filtered entries, so a value stored only under the null key gives false. A
     * null argument matches a null value by identity, and any other argument matches by equals.
     */
    @Override
    public final boolean containsValue(Object obj) {
        Iterator it = entrySet().iterator();
        Iterator entryIterator = Iterators.transform(it, entry -> ((Map.Entry) entry).getValue());
        boolean result;
        if (obj == null) {
            do {
                if (!entryIterator.hasNext()) {
                    return false;
                }
                result = entryIterator.next() == null;
            } while (!result);
            return true;
        }
        do {
            if (!entryIterator.hasNext()) {
                return false;
            }
            result = obj.equals(entryIterator.next());
        } while (!result);
        return true;
    }

    @Override
    public final Set entrySet() {
        return Sets.filter(super.entrySet(), entry -> ((Map.Entry) entry).getKey() != null);
    }

    /**
     * Equal to any map with the same non-null-key entries, e.g. {null=a, k=b} equals {k=b}; a null
     * or non-map argument gives false.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (obj != null) {
            boolean equal = true;
            if (this == obj) {
                equal = true;
            } else if (obj instanceof Map) {
                Map other = (Map) obj;
                Set entries = this.entrySet();
                Set otherEntries = other.entrySet();
                equal = entries.equals(otherEntries);
            } else {
                equal = false;
            }
            if (equal) {
                result = true;
            }
        }
        return result;
    }

    @Override
    public final Object get(Object obj) {
        return obj == null ? null : super.get(obj);
    }

    @Override
    public final int hashCode() {
        return standardHashCode();
    }

    /**
     * Empty when the backing map is empty, or when its single entry is under the null key.
     */
    @Override
    public final boolean isEmpty() {
        return super.isEmpty() || super.size() == 1 && super.containsKey(null);
    }

    @Override
    public final Set keySet() {
        return Sets.filter(super.keySet(), key -> key != null);
    }

    /**
     * Example: a backing {null=a, k=b} has size 2, so this reports 1.
     */
    @Override
    public final int size() {
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }

    public NullKeyIgnoringMap(Map map) {
        delegate = map;
    }
}
