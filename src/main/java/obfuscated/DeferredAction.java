/*
 * Single-method hook for work that another object runs later.
 */
package obfuscated;

/**
 * A library object whose deferred step RunnableTask 7 runs; the real class is not identified.
 */
public interface DeferredAction {

    void perform();
}
