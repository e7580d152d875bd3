/*
 * Single-method callback reporting the outcome of a two-button confirmation dialog.
 */
package obfuscated;

/**
 * Told which button closed a ConfirmDialog: true for confirm, false for cancel.
 */
public interface ConfirmCallback {
    void onConfirm(boolean confirmed);
}
