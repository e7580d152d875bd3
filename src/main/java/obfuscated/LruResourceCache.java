/*
 * Glide LRU cache of resources that measures each entry by the resource's own size and, when a
 * listener has been set through setResourceRemovedListener, reports each evicted non-null resource
 * to it.
 */
package obfuscated;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.cache.MemoryCache.ResourceRemovedListener;
import com.bumptech.glide.util.LruCache;

public final class LruResourceCache extends LruCache implements ResourceTarget {

    public ResourceRemovedListener removedListener;

    protected LruResourceCache() {
        // Starts with a maximum size of 0.
        super(0L);
    }

    @Override
    public final int getSize(Object item) {
        Resource resource = (Resource) item;
        // A null entry counts as size 1, so it still uses room in the size budget.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void onItemEvicted(Object key, Object item) {
        Resource resource = (Resource) item;
        ResourceRemovedListener listener = removedListener;
        if (listener != null && resource != null) {
            listener.onResourceRemoved(resource);
        }
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        removedListener = listener;
    }
}
