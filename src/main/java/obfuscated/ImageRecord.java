/*
 * Plain mutable holder of three values read from an image row, with no behavior.
 */
package obfuscated;

/**
 * One stored image as the camera capture matching reads it: MediaStore _id, _size and datetaken.
 */
public final class ImageRecord {
    public long id;
    public long size;
    public long dateTaken;
}
