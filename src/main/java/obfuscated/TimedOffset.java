/*
 * Immutable pairing of a long time value with an int index.
 */
package obfuscated;

public final class TimedOffset {

  public final long timeUs;

  public final int index;

  public TimedOffset(long timeUs, int index) {
    this.timeUs = timeUs;
    this.index = index;
  }
}
