package obfuscated;

import androidx.lifecycle.LifecycleOwner;

/**
 * Adds no members beyond those inherited from LifecycleOwner.
 */
public interface InsetsAwareProvider extends LifecycleOwner {
}
