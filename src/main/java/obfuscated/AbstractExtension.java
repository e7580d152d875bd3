package obfuscated;

/**
 * Stand-in for the superclass of BaseExtension, which no library provides.
 * Nothing is called on it, so it is empty.
 */
public abstract class AbstractExtension {
}
