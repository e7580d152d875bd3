package obfuscated;

import androidx.media3.common.C;

/**
 * Stands for androidx.media3.common.MediaItem.LiveConfiguration.Builder, whose fields are private:
 * only the no-argument constructor and the fields MediaRange reads (targetOffsetMs, minOffsetMs,
 * maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed), with the library's defaults.
 */
public final class MediaRangeBuilder {
    public long timeUs = C.TIME_UNSET;
    public long durationUs = C.TIME_UNSET;
    public long sizeBytes = C.TIME_UNSET;
    public float frameRate = C.RATE_UNSET;
    public float aspectRatio = C.RATE_UNSET;
}
