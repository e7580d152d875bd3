/*
 * Pairs a reference queue for collected referents with an abstract cleanUp hook that subclasses
 * supply for each ResourceWeakReference they handle.
 */
package obfuscated;

import java.lang.ref.ReferenceQueue;

/**
 * Stands for com.bumptech.glide.load.engine.ActiveResources (package-private): queue =
 * resourceReferenceQueue, cleanUp = cleanupActiveReference, the loop of its cleanReferenceQueue
 * thread (RunnableTask 11).
 */
public abstract class ReferenceCleaner {
    public final ReferenceQueue<Object> queue = new ReferenceQueue<>();

    public abstract void cleanUp(ResourceWeakReference ref);
}
