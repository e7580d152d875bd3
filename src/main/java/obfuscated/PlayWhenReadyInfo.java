package obfuscated;

/**
 * Stands for media3's package-private PlaybackInfo as the AudioDeviceWatcher copy reads it:
 * status = playbackSuppressionReason, enabled = playWhenReady.
 */
public final class PlayWhenReadyInfo {
    public int status;
    public boolean enabled;
}
