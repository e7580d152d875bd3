/*
 * Wraps one listener together with mutable state that callers update: a FlagSet.Builder that
 * starts empty, and two booleans. Equality delegates to the listener, so a new holder around the
 * same listener can be used to find or remove an existing one.
 */
package obfuscated;

import androidx.media3.common.FlagSet;

public final class ListenerHolder {
    public final Object listener;
    public boolean needsIterationFinishedEvent;
    public FlagSet.Builder flagsBuilder;

    public boolean released;

    public ListenerHolder(Object obj) {
        this.listener = obj;
        this.flagsBuilder = new FlagSet.Builder();
    }

    /**
     * Equality and hash depend only on listener, so it must be non-null. Changing the mutable fields
     * never moves an entry in a hash map.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && ListenerHolder.class == obj.getClass()) {
            return this.listener.equals(((ListenerHolder) obj).listener);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.listener.hashCode();
    }
}
