/*
 * Final subclass with no members of its own, so it behaves exactly as AbstractExtension does.
 */
package obfuscated;

public final class BaseExtension extends AbstractExtension {
}
