package obfuscated;

/**
 * Stand-in for the superclass of AbstractBaseCallback, which no library
 * provides. Nothing is called on it, so it is empty.
 */
public abstract class BaseObservable {
}
