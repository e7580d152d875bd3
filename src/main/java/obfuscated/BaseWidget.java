package obfuscated;

import androidx.core.view.ViewPropertyAnimatorListenerAdapter;

/**
 * Declares nothing of its own and adds no members to ViewPropertyAnimatorListenerAdapter.
 */
public abstract class BaseWidget extends ViewPropertyAnimatorListenerAdapter {
}
