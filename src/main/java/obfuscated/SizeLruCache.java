package obfuscated;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Size-bounded cache. With the default getSize of 1, the limit counts entries. All public access
 * synchronizes on the instance.
 */
public class SizeLruCache {
    /**
     * The third argument, true, selects access order, so get also marks an entry as recently used.
     */
    public final LinkedHashMap map = new LinkedHashMap(100, 0.75F, true);
    public final long initialMaxSize;
    public long currentSize;
    public long maxSize;

    public SizeLruCache(long size) {
        initialMaxSize = size;
        maxSize = size;
    }

    public final synchronized Object get(Object key) {
        LruEntry item = (LruEntry) map.get(key);
        return item != null ? item.value : null;
    }

    public int getSize(Object object) {
        return 1;
    }

    public void onItemEvicted(Object key, Object object) {
    }

    public final synchronized Object put(Object key, Object object) {
        int size = getSize(object);
        long itemSize = size;

        // An item at least as large as the whole limit is never stored. It is reported through
        // onItemEvicted, null is returned, and any existing entry for the key stays.
        if (itemSize >= maxSize) {
            onItemEvicted(key, object);
            return null;
        }

        Object old = null;
        LruEntry newItem = null;

        if (object != null) {
            currentSize += itemSize;
        }

        if (object != null) {
            newItem = new LruEntry(size, object);
        }

        // The previous entry's recorded size is subtracted, not a fresh getSize, so accounting
        // stays consistent. onItemEvicted fires only when the value actually changed.
        LruEntry previous = (LruEntry) map.put(key, newItem);
        if (previous != null) {
            currentSize -= previous.size;
            if (!previous.value.equals(object)) {
                onItemEvicted(key, previous.value);
            }
        }
        trimToSize(maxSize);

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
            LruEntry value = (LruEntry) entry.getValue();
            currentSize -= value.size;
            Object key = entry.getKey();
            iter.remove();
            onItemEvicted(key, value.value);
        }
    }

    /**
     * The limit scales initialMaxSize, and the cache trims at once. For example, initialMaxSize 100
     * with 0.5 gives 50. A multiplier of 0 makes every put rejected.
     */
    public synchronized void setSizeMultiplier(float multiplier) {
        if (multiplier < 0) {
            throw new IllegalArgumentException("Multiplier must be >= 0");
        } else {
            maxSize = Math.round(initialMaxSize * multiplier);
            trimToSize(maxSize);
        }
    }
}
