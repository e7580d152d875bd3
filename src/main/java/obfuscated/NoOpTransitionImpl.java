package obfuscated;

/**
 * Stands for androidx.fragment.app.FragmentTransitionCompat21 (package-private in fragment, with a
 * package-private constructor): FragmentTransitionUtils only constructs it.
 */
public final class NoOpTransitionImpl {
}
