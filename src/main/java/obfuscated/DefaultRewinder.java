/*
 * Rewinder for data that needs no rewinding: every call returns the same object it was built with.
 */
package obfuscated;

import com.bumptech.glide.load.data.DataRewinder;

/**
 * Stands for Glide's private DataRewinderRegistry.DefaultRewinder, which LoaderFactory (type 0,
 * the registry's default factory) builds: it hands the data back as it is and has nothing to clean
 * up.
 */
final class DefaultRewinder implements DataRewinder<Object> {
    private final Object data;

    DefaultRewinder(Object data) {
        this.data = data;
    }

    @Override
    public Object rewindAndGet() {
        return data;
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    @Override
    public void cleanup() {
        // Do nothing.
    }
}
