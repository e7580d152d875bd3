package obfuscated;

/**
 * The monitor object TaskCallback's kind-8 variant keeps as its target, beside an
 * AtomicReference payload.
 */
public final class Monitor {
}
