package obfuscated;

import com.bumptech.glide.manager.LifecycleListener;

/**
 * Single-method contract for registering a LifecycleListener.
 */
public interface ListenerRegistrar{
    void addListener(LifecycleListener listener);
}
