package obfuscated;

/**
 * Stand-in for the exception superclass of MessageException, which no
 * library provides. MessageException only calls the no-argument constructor.
 */
public abstract class BaseException extends Exception {
}
