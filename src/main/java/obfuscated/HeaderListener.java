/*
 * A single callback for the header's right-hand button, given a checked flag.
 */
package obfuscated;

/**
 * Told of a HeaderView's right-hand button: it is called with false.
 */
public interface HeaderListener {
    void onSwitchChanged(boolean checked);
}
