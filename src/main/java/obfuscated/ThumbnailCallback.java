/*
 * A callback interface that takes the list position whose thumbnail has been shown.
 */
package obfuscated;

/**
 * Told that AlbumThumbnailLoader has shown the cover of the folder list row at position.
 */
public interface ThumbnailCallback {
    void onThumbnailLoaded(int position);
}
