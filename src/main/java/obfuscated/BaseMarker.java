/*
 * Abstract class with no members; only its type is inherited.
 */
package obfuscated;

public abstract class BaseMarker {
}
