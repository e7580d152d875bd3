package obfuscated;

/**
 * Stand-in for the superclass of TaskWrapper, which no library provides.
 * TaskWrapper overrides nothing and calls only the no-argument constructor, so it is empty.
 */
public abstract class BaseTask {
}
