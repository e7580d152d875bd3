package obfuscated;

/**
 * Stands for androidx.transition.WindowIdImpl (package-private in androidx.transition): an empty
 * marker interface, implemented by WindowIdHolder.
 */
public interface WindowToken {
}
