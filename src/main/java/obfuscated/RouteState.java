/*
 * Mutable snapshot of playback fields that callers fill directly; isPlaying derives one flag from
 * three of them.
 */
package obfuscated;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.trackselection.TrackSelectorResult;

/**
 * Stands for media3's package-private PlaybackInfo as the StateNotifier copy reads it.
 */
public final class RouteState {
    public boolean playWhenReady;
    public int playbackState;
    public int playWhenReadyChangeReason;
    public int playbackSuppressionReason;
    public PlaybackParameters playbackParameters;
    public ExoPlaybackException playbackError;
    public TrackSelectorResult trackSelectorResult;
    public boolean isLoading;

    /**
     * Playing needs all three: ready, wanting to play and not suppressed. A ready player with
     * playWhenReady true but suppressed by a transient audio focus loss reports false.
     */
    public boolean isPlaying() {
        return playbackState == Player.STATE_READY && playWhenReady
                && playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
    }
}
