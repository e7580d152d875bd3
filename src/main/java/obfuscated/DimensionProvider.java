/*
 * Interface supplying int width, height and rotation values to callers.
 */
package obfuscated;

public interface DimensionProvider {
  int getWidth();
  int getHeight();
  int getRotation();
}
