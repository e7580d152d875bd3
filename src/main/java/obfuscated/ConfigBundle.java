package obfuscated;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Groups three values that are set once in the constructor.
 */
public final class ConfigBundle {
    public final MediaSource primary;
    public final MediaSource.MediaSourceCaller secondary;
    public final MediaSourceEventListener extra;

    public ConfigBundle(MediaSource configA, MediaSource.MediaSourceCaller configB, MediaSourceEventListener extra) {
        this.primary = configA;
        this.secondary = configB;
        this.extra = extra;
    }
}
