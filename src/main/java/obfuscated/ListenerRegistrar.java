package obfuscated;

/**
 * Single-method contract for registering a ListenerCallback.
 */
public interface ListenerRegistrar{
    void addListener(ListenerCallback listener);
}
