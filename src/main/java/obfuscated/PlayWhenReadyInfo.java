/*
 * Two plain mutable fields that are read as player state; the class has no logic of its own.
 */
package obfuscated;

/**
 * Stands for media3's package-private PlaybackInfo as the AudioDeviceWatcher copy reads it: only
 * playbackSuppressionReason and playWhenReady.
 */
public final class PlayWhenReadyInfo {
    public int playbackSuppressionReason;
    public boolean playWhenReady;
}
