/*
 * Callback with no arguments, so the listener learns only that closing happened.
 */
package obfuscated;

/**
 * Told that a popup or list has closed.
 */
public interface DismissListener {
    void onDismiss();
}
