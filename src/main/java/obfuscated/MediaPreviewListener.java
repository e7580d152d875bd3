package obfuscated;

/**
 * Supplies MediaPreViewActivity with its media and is told of changes.
 */
public interface MediaPreviewListener {
}
