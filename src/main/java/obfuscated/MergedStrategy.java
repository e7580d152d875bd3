/*
 * Wraps one immutable int kind, fixed at construction; readers branch on its value.
 */
package obfuscated;

/**
 * Stands for GlideExecutor.UncaughtThrowableStrategy's three constants as one class: kind 26 is
 * IGNORE, 27 LOG, any other THROW (TaskRunnable 6).
 */
public final class MergedStrategy {
    public final int kind;

    public MergedStrategy(int kind) {
        this.kind = kind;
    }
}
