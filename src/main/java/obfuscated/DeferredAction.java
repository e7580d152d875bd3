package obfuscated;

/**
 * A library object whose deferred step RunnableTask 7 runs; the real class is not identified
 * (CLASS-MAP: unresolved).
 */
public interface DeferredAction {

    void perform();
}
