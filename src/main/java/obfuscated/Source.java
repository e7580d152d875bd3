/*
 * Callers own each returned stream and must close it; a missing file throws FileNotFoundException.
 */
package obfuscated;

import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * An image the compressor reads (app.luban): each call opens a new stream from its start.
 */
public interface Source {
    FileInputStream openStream() throws FileNotFoundException;
}
