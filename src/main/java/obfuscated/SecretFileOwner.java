/*
 * Untyped holder of three back-references, set field by field after construction.
 */
package obfuscated;

/**
 * What a prepared upload file belongs to: its UploadManager, its key in secretFiles and its
 * AlbumItem.
 */
public final class SecretFileOwner {
    public Object manager;
    public Object key;
    public Object item;
}
