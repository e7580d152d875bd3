/*
 * Exposes one abstract cancel() that a cancel listener calls on its operation.
 */
package obfuscated;

/**
 * Stands for androidx's package-private SpecialEffectsController.Operation, which its cancel
 * listener (ModeDispatcher.onCancel) cancels.
 */
public abstract class EffectOperation {
    public abstract void cancel();
}
