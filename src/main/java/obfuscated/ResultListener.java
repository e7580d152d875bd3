/*
 * Interface without methods; implementing it adds only the type.
 */
package obfuscated;

public interface ResultListener {
}
