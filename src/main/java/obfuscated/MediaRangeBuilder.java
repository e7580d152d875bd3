/*
 * Holds five public live-playback settings, each starting unset until a caller assigns it:
 * C.TIME_UNSET for the three millisecond offsets and C.RATE_UNSET for the two speeds.
 */
package obfuscated;

import androidx.media3.common.C;

/**
 * Stands for androidx.media3.common.MediaItem.LiveConfiguration.Builder, whose fields are private:
 * only the no-argument constructor and the fields MediaRange reads (targetOffsetMs, minOffsetMs,
 * maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed), with the library's defaults.
 */
public final class MediaRangeBuilder {
    public long targetOffsetMs = C.TIME_UNSET;
    public long minOffsetMs = C.TIME_UNSET;
    public long maxOffsetMs = C.TIME_UNSET;
    public float minPlaybackSpeed = C.RATE_UNSET;
    public float maxPlaybackSpeed = C.RATE_UNSET;
}
