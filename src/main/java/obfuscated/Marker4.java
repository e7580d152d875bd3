/*
 * Declares no members; implementing it only tags a type.
 */
package obfuscated;

public interface Marker4 {

}
