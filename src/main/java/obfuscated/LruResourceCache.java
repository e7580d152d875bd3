package obfuscated;

public final class LruResourceCache extends SizeLruCache implements ResourceTarget {

    public ResourceRemovedListener removedListener;

    protected LruResourceCache() {
        super(0L);
    }

    @Override
    public final int sizeOf(Object item) {
        CacheEntry resource = (CacheEntry) item;
        // A null entry still counts as size 1 toward the cache total.
        return resource == null ? 1 : resource.getSize();
    }

    @Override
    public final void entryRemoved(Object key, Object item) {
        CacheEntry resource = (CacheEntry) item;
        ResourceRemovedListener listener = removedListener;
        // Removals are reported only when a listener is set and the removed entry is non-null.
        if (listener != null && resource != null) {
            // Any listener that is not this engine class makes the cast throw ClassCastException.
            com.bumptech.glide.load.engine.b resourceRemoved = (com.bumptech.glide.load.engine.b) listener;
            resourceRemoved.e.f(resource, true);
        }
    }

    @Override
    public void setResourceRemovedListener(ResourceRemovedListener listener) {
        removedListener = listener;
    }
}
