/*
 * An immutable record of a thread count, fixed at construction; it creates and runs no threads.
 */
package obfuscated;

/**
 * The pool TaskCallback's kind-3 variant keeps as its target; it records its thread count.
 */
public final class ThreadPool {
    public final int threadCount;

    public ThreadPool(int threadCount) {
        this.threadCount = threadCount;
    }
}
