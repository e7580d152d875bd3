/*
 * Static shared state: a fixed log prefix and a concurrent map that threads may read and update
 * without extra locking.
 */
package obfuscated;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Shared state of the image downloads (CachedBitmapLoader): one lock object per URL being
 * downloaded, and the prefix of their log lines.
 */
public final class DownloadCache {
    public static final String logTag = "DownloadCache->";
    public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
