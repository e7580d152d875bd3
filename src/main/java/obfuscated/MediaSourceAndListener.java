/*
 * Bundles a media source, the caller attached to it and an event listener into one immutable
 * value, so the three travel together and none can be swapped later.
 */
package obfuscated;

import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Groups three values that are set once in the constructor.
 */
public final class MediaSourceAndListener {
    public final MediaSource mediaSource;
    public final MediaSource.MediaSourceCaller caller;
    public final MediaSourceEventListener eventListener;

    public MediaSourceAndListener(MediaSource mediaSource, MediaSource.MediaSourceCaller caller, MediaSourceEventListener eventListener) {
        this.mediaSource = mediaSource;
        this.caller = caller;
        this.eventListener = eventListener;
    }
}
