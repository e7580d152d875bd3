/*
 * A single callback that takes a prepared file, or null on failure.
 */
package obfuscated;

import java.io.File;

/**
 * Receives a prepared file for an upload, or null when it could not be made.
 */
public interface FileCallback {
    void onFilePrepared(File file);
}
