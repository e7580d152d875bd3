/*
 * Declares an empty interface that adds no methods to any type implementing it.
 */
package obfuscated;

public interface CallbackMarker {
}
