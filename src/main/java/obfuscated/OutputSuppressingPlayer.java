package obfuscated;

/**
 * Stands for media3's package-private ExoPlayerImpl as the AudioDeviceWatcher copy (kind 0,
 * ExoPlayerImpl$NoSuitableOutputPlaybackSuppressionAudioDeviceCallback) reaches it: routeState =
 * playbackInfo, hasOutputDevice() = hasSupportedAudioOutput(), updateRoute(playerCommand, reason,
 * playWhenReady) = updatePlayWhenReady(playWhenReady, playerCommand, reason), all private. Both
 * methods work on the whole player, which is not copied, so they are abstract here.
 */
public abstract class OutputSuppressingPlayer {
    public PlayWhenReadyInfo routeState;

    public abstract boolean hasOutputDevice();

    public abstract void updateRoute(int playerCommand, int reason, boolean playWhenReady);
}
