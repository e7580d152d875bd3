/*
 * Exposes a thread factory's network-prevention flag and its untyped uncaught-throwable strategy
 * to the code its threads run.
 */
package obfuscated;

/**
 * Stands for com.bumptech.glide.load.engine.executor.GlideExecutor.DefaultThreadFactory (private):
 * preventNetworkOperations and uncaughtThrowableStrategy, read by the body of its
 * threads (TaskRunnable 6).
 */
public abstract class ExecutorThreadFactory {
    public boolean preventNetworkOperations;
    public Object uncaughtThrowableStrategy;
}
