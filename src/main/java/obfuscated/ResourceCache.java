/*
 * Holds an empty HashMap per instance and one static LoaderFactory(0) shared by every instance.
 */
package obfuscated;

import java.util.HashMap;

public final class ResourceCache {
    public static final LoaderFactory DEFAULT_FACTORY;
    public final HashMap cache = new HashMap<>();

    static {
        DEFAULT_FACTORY = new LoaderFactory(0);
    }

    public ResourceCache() {
    }
}
