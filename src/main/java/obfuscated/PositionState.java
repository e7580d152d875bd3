/*
 * Plain mutable holder for an x, y position with enabled and visible flags.
 */
package obfuscated;

public final class PositionState {
   public int x;
   public int y;
   public boolean enabled;
   public boolean visible;
}
