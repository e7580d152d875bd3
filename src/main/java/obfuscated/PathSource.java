/*
 * Opens the image file at path as a new stream on every call. The caller must close the stream,
 * and a missing file throws FileNotFoundException.
 */
package obfuscated;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * An image file given by its path.
 */
public final class PathSource implements Source {
    public final String path;

    public PathSource(String path) {
        this.path = path;
    }

    @Override
    public FileInputStream openStream() throws FileNotFoundException {
        return new FileInputStream(path);
    }
}
