/*
 * Abstract lifecycle listener with a public lifecycle field, so code outside Glide's package can
 * reach it and register the manager there.
 */
package obfuscated;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;

/**
 * Stands for com.bumptech.glide.RequestManager, whose lifecycle field is package-private: its
 * addSelfToLifecycle runnable (RunnableTask 10) adds the manager to it.
 */
public abstract class ImageRequestManager implements LifecycleListener {
    public Lifecycle lifecycle;
}
