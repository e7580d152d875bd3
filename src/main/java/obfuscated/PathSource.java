package obfuscated;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * An image file given by its path; message holds the path (CompressHandler reads it as such).
 */
public final class PathSource implements Source {
    public final String message;

    public PathSource(String message) {
        this.message = message;
    }

    @Override
    public FileInputStream openStream() throws FileNotFoundException {
        return new FileInputStream(message);
    }
}
