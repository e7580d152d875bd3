/*
 * Marker interface with no members; it only tags implementing types.
 */
package obfuscated;

public interface DrawableCallbackB {
}
