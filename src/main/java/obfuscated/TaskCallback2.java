package obfuscated;

/**
 * Missing class of the first commit: the delegate type TaskWrapper holds, which no library
 * provides. Nothing is called on it, so it is empty.
 */
public interface TaskCallback2 {
}
