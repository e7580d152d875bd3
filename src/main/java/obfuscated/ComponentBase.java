/*
 * An abstract subtype of AbstractDrawable that adds no members.
 */
package obfuscated;

public abstract class ComponentBase extends AbstractDrawable {
}
