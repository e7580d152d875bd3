package obfuscated;

/**
 * Missing class of the first commit: the superclass of BaseExtension, which no library provides.
 * Nothing is called on it, so it is empty.
 */
public abstract class AbstractExtension {
}
