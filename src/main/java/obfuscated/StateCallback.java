/*
 * Declares no methods, so any class can implement it with nothing more.
 */
package obfuscated;

public interface StateCallback {
}
