package obfuscated;

/**
 * Holds a delegate only; no BaseTask behaviour is overridden here.
 */
public final class TaskWrapper extends BaseTask {
    public final TaskCallback2 delegate;

    public TaskWrapper(final TaskCallback2 delegate) {
        this.delegate = delegate;
    }
}
