package obfuscated;

/**
 * The target of a kind-8 MultiCallback (made by the no-argument constructor and by kind 10); its
 * library origin is not known and nothing reads it.
 */
public final class DefaultTarget {
}
