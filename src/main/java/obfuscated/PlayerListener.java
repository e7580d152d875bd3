/*
 * Gives every player callback an empty default body, so an implementing class overrides only the
 * events it cares about and the rest do nothing. Several names are overloaded with different
 * parameter types, such as the two onEvents and the two onTracksChanged forms, and Java picks
 * among them by the static argument type at each call site.
 */
package obfuscated;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.DeviceInfo;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.common.Metadata;
import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.media3.common.TrackSelectionParameters;
import androidx.media3.common.Tracks;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

public interface PlayerListener extends Player.Listener {
    default void onAudioAttributesChanged(AudioAttributes attributes) {
    }

    default void onAvailableCommandsChanged(Player.Commands commands) {
    }

    default void onCues(List cues) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onEvents() {
    }

    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onMaxSeekToPreviousPositionChanged(int previous, int current) {
    }

    default void onMediaItemTransition(MediaItem item, int reason) {
    }

    /**
     * Overloads the no-argument onEvents with the project's IntFlagSet form; overriding only one
     * of them leaves calls to the other on the empty default, so the event is quietly dropped.
     */
    default void onEvents(IntFlagSet events) {
    }

    default void onMetadata(Metadata metadata) {
    }

    /**
     * Takes the reason before the flag, the reverse of some other callbacks here, so an override
     * must keep this exact order to match.
     */
    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackParametersChanged(PlaybackParameters params) {
    }

    default void onPlaybackSpeedChanged(PlaybackParameters params) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlaybackSuppressionChanged(DeviceInfo info) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    default void onPlayerError(ExoPlaybackException error) {
    }

    default void onPlayerErrorChanged(ExoPlaybackException error) {
    }

    /**
     * The old and new positions arrive in one call, so an override can compare where playback was
     * before and after the jump.
     */
    default void onPositionDiscontinuity(int reason, PositionInfo oldPosition, PositionInfo newPosition) {
    }

    default void onRenderedFirstFrame() {
    }

    default void onRepeatModeChanged(int mode) {
    }

    default void onSeekProcessed() {
    }

    default void onShuffleModeChanged(int mode) {
    }

    default void onShuffleModeEnabledChanged(boolean enabled) {
    }

    default void onSkipSilenceEnabledChanged(boolean enabled) {
    }

    /**
     * Overloads onTracksChanged(Tracks) with the project's TrackGroupList type; overriding one
     * form leaves the other a no-op.
     */
    default void onTracksChanged(TrackGroupList tracks) {
    }

    default void onTimelineChanged(int reason) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParameters params) {
    }

    default void onTracksChanged(Tracks tracks) {
    }

    default void onVideoSizeChanged(VideoSize size) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onMetadataChanged(MediaMetadata metadata) {
    }
}
