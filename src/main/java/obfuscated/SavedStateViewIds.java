/*
 * Static holder, so callers read the id without an instance; the class is abstract.
 */
package obfuscated;

public abstract class SavedStateViewIds {

  /**
   * A resource id held in a non-final static field.
   */
  public static int view_tree_saved_state_registry_owner = 0x7f0a02cc;
}
