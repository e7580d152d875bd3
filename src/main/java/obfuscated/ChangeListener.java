package obfuscated;

/**
 * Stand-in for the listener type ListenerSetter accepts, which no library
 * provides. Nothing is called on it, so it is empty.
 */
public interface ChangeListener {
}
