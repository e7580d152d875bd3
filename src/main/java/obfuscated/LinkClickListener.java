/*
 * One callback method, so a tap handler can be given as a lambda.
 */
package obfuscated;

/**
 * Told that a LinkTextView's item at the given position was tapped (TaskCallback opens the media
 * preview at it).
 */
public interface LinkClickListener {
    void openMediaPreview(int position);
}
