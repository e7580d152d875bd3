package obfuscated;

/**
 * Missing class of the first commit: the superclass of AbstractBaseCallback, which no library
 * provides. Nothing is called on it, so it is empty.
 */
public abstract class BaseObservable {
}
