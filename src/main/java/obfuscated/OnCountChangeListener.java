package obfuscated;

/**
 * Told when a CountView's count changes; CountView hands its implementer (an UpRankCallback) to
 * Notifier.notifyChanged.
 */
public interface OnCountChangeListener {
}
