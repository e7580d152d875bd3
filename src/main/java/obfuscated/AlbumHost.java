/*
 * Wraps the album activity so that its adapter and its upload callback share one reference to it.
 */
package obfuscated;

import x.xx.xxx.activity.AlbumActivity;

/**
 * The album screen as its grid's adapter and the upload callback (MultiCallback 16/17) reach it.
 */
public final class AlbumHost {
    public final AlbumActivity activity;

    public AlbumHost(AlbumActivity activity) {
        this.activity = activity;
    }
}
