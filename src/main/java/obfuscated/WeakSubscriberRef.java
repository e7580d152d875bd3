package obfuscated;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * Weakly refers to a LoadRequest and is enqueued on queue once it is collected. data holds the
 * entry strongly only when the request is memoryCacheable and trimMemory is true.
 */
public final class WeakSubscriberRef extends WeakReference<LoadRequest> {
    public Resource data;
    public final boolean retainsData;
    public final Key owner;

    public WeakSubscriberRef(Key owner, LoadRequest loadRequest, ReferenceQueue<LoadRequest> queue, boolean trimMemory) {
        super(loadRequest, queue);
        com.bumptech.glide.util.Preconditions.checkNotNull(owner);
        this.owner = owner;
        Resource entry;
        if (loadRequest.memoryCacheable && trimMemory) {
            entry = loadRequest.entry;
            com.bumptech.glide.util.Preconditions.checkNotNull(entry);
        } else {
            entry = null;
        }
        this.data = entry;
        // Kept even when data stayed null because trimMemory was false.
        this.retainsData = loadRequest.memoryCacheable;
    }
}
