/*
 * Declares an empty interface with no methods or constants.
 */
package obfuscated;

public interface Marker6 {
}
