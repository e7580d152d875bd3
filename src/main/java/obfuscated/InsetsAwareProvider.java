package obfuscated;

/**
 * Adds no members beyond those inherited from WindowInsetsListener.
 */
public interface InsetsAwareProvider extends WindowInsetsListener {
}
