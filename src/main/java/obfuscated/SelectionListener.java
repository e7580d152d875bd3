/*
 * One callback that takes the AlbumBucket the picker should now show.
 */
package obfuscated;

/**
 * Told which media bucket (folder) the album picker shows, e.g. the first one once the folder
 * list has loaded.
 */
public interface SelectionListener {
    void onSelect(AlbumBucket album);
}
