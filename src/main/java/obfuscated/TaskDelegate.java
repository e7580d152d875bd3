package obfuscated;

/**
 * Stand-in for the delegate type TaskWrapper holds, which no library
 * provides. Nothing is called on it, so it is empty.
 */
public interface TaskDelegate {
}
