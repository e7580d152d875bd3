/*
 * A single callback carrying the adapter position of the tapped strip cell.
 */
package obfuscated;

/**
 * Told which cell of an ImageStripAdapter was tapped: the adapter position, which counts the
 * leading "add" cell when there is one.
 */
public interface ImageStripListener {
    void onIndexChanged(int index);
}
