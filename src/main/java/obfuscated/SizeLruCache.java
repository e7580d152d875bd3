package obfuscated;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded cache. With the default sizeOf of 1, the limit counts entries. All public access
 * synchronizes on the instance.
 */
public class SizeLruCache {
    /**
     * The third argument, true, selects access order, so get also marks an entry as recently used.
     */
    public final LinkedHashMap map = new LinkedHashMap(100, 0.75F, true);
    public final long maxSize;
    public long currentSize;
    public long sizeLimit;

    public SizeLruCache(long size) {
        maxSize = size;
        sizeLimit = size;
    }

    public final synchronized Object get(Object key) {
        IndexedItem item = (IndexedItem) (Object) map.get(key);
        return item != null ? item.value : null;
    }

    public int sizeOf(Object object) {
        return 1;
    }

    public void entryRemoved(Object key, Object object) {
    }

    public final synchronized Object put(Object key, Object object) {
        int size = sizeOf(object);
        long itemSize = size;

        // An item at least as large as the whole limit is never stored. It is reported through
        // entryRemoved, null is returned, and any existing entry for the key stays.
        if (itemSize >= sizeLimit) {
            entryRemoved(key, object);
            return null;
        }

        Object old = null;
        IndexedItem newItem = null;

        if (object != null) {
            currentSize += itemSize;
        }

        if (object != null) {
            newItem = new IndexedItem(size, object);
        }

        // The previous entry's recorded size is subtracted, not a fresh sizeOf, so accounting
        // stays consistent. entryRemoved fires only when the value actually changed.
        IndexedItem previous = (IndexedItem) (Object) map.put(key, newItem);
        if (previous != null) {
            currentSize -= previous.size;
            if (!previous.value.equals(object)) {
                entryRemoved(key, previous.value);
            }
        }
        trimToSize(sizeLimit);

        if (previous != null) {
            old = previous.value;
        }
        return old;
    }

    public final synchronized void trimToSize(long newMaxSize) {
        while (currentSize > newMaxSize) {
            // the map is access-ordered, so the first entry is the least recently used one
            Iterator iter = map.entrySet().iterator();
            Map.Entry entry = (Map.Entry) iter.next();
            IndexedItem value = (IndexedItem) entry.getValue();
            currentSize -= value.size;
            Object key = entry.getKey();
            iter.remove();
            entryRemoved(key, value.value);
        }
    }

    /**
     * The limit scales maxSize, and the cache trims at once. For example, maxSize 100 with 0.5
     * gives 50. A multiplier of 0 makes every put rejected.
     */
    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        } else {
            sizeLimit = Math.round(maxSize * multiplier);
            trimToSize(sizeLimit);
        }
    }
}
