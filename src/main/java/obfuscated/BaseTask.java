package obfuscated;

/**
 * Missing class of the first commit: the superclass of TaskWrapper, which no library provides.
 * TaskWrapper overrides nothing and calls only the no-argument constructor, so it is empty.
 */
public abstract class BaseTask {
}
