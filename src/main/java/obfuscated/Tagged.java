/*
 * Empty marker interface: it declares no methods, so implementing it adds only the type.
 */
package obfuscated;

public interface Tagged {
}
