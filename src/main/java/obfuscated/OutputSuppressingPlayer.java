/*
 * Exposes to a callback the player's play-when-ready state through playbackInfo, a check for a
 * supported audio output, and a call that changes play-when-ready with a command and a reason.
 * Subclasses supply both methods.
 */
package obfuscated;

/**
 * Stands for media3's package-private ExoPlayerImpl as the AudioDeviceWatcher copy (kind 0,
 * ExoPlayerImpl$NoSuitableOutputPlaybackSuppressionAudioDeviceCallback) reaches it: playbackInfo,
 * hasSupportedAudioOutput() and updatePlayWhenReady, all private, the last one here with the
 * arguments in the order (playerCommand, reason, playWhenReady). Both methods work on the whole
 * player, which is not copied, so they are abstract here.
 */
public abstract class OutputSuppressingPlayer {
    public PlayWhenReadyInfo playbackInfo;

    public abstract boolean hasSupportedAudioOutput();

    public abstract void updatePlayWhenReady(int playerCommand, int reason, boolean playWhenReady);
}
