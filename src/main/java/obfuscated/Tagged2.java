/*
 * Declares a marker interface with no methods of its own.
 */
package obfuscated;

public interface Tagged2 {
}
