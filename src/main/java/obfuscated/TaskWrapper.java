/*
 * Subclass of BaseTask that stores a TaskDelegate given at construction.
 */
package obfuscated;

public final class TaskWrapper extends BaseTask {
    public final TaskDelegate delegate;

    public TaskWrapper(final TaskDelegate delegate) {
        this.delegate = delegate;
    }
}
