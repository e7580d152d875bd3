package obfuscated;

import com.google.common.collect.UnmodifiableIterator;
import com.google.errorprone.annotations.DoNotCall;

import java.util.ListIterator;

/**
 * ListIterator whose add and set always throw; both are final, so subclasses cannot re-enable
 * them.
 */
public abstract class ImmutableListIterator extends UnmodifiableIterator implements ListIterator {
  /** Guaranteed to throw an exception and leave the list unmodified. */
  @Override
  public final void add(Object e) {
    throw new UnsupportedOperationException();
  }

  /** Guaranteed to throw an exception and leave the list unmodified. */
  @Deprecated
  @DoNotCall("Always throws UnsupportedOperationException")
  @Override
  public final void set(Object e) {
    throw new UnsupportedOperationException();
  }
}
