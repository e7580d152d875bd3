package obfuscated;

import androidx.media3.exoplayer.ExoPlaybackException;

import java.util.List;

/**
 * Every callback has an empty default, so an implementer overrides only the events it needs.
 */
public interface PlayerListener {
    default void onAudioAttributesChanged(AudioAttributesInfo attributes) {
    }

    default void onAvailableCommandsChanged(CommandSet commands) {
    }

    default void onCues(List cues) {
    }

    default void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    default void onEvents() {
    }

    /**
     * onIsLoadingChanged and onLoadingChanged are separate. Neither default forwards to the other,
     * so a listener wanting both must override both.
     */
    default void onIsLoadingChanged(boolean isLoading) {
    }

    default void onLoadingChanged(boolean isLoading) {
    }

    default void onMaxSeekToPreviousPositionChanged(int previous, int current) {
    }

    default void onMediaItemTransition(AdGroupHolder item, int reason) {
    }

    default void onMediaMetadataChanged(IntFlagSet flags) {
    }

    default void onMetadata(DeviceConfig config) {
    }

    default void onPlayWhenReadyChanged(int reason, boolean playWhenReady) {
    }

    default void onPlaybackParametersChanged(PlaybackParams params) {
    }

    default void onPlaybackSpeedChanged(PlaybackParams params) {
    }

    default void onPlaybackStateChanged(int state) {
    }

    default void onPlaybackSuppressionChanged(SuppressionInfo info) {
    }

    default void onPlaybackSuppressionReasonChanged(int reason) {
    }

    /**
     * Likewise onPlayerError and onPlayerErrorChanged are independent empty defaults, and each
     * must be overridden to receive its call.
     */
    default void onPlayerError(ExoPlaybackException error) {
    }

    default void onPlayerErrorChanged(ExoPlaybackException error) {
    }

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

    default void onSurfaceSizeChanged(TrackGroupList groups) {
    }

    default void onTimelineChanged(int reason) {
    }

    default void onTrackSelectionParametersChanged(TrackSelectionParams params) {
    }

    default void onTracksChanged(TracksInfo tracks) {
    }

    default void onVideoSizeChanged(VideoSizeInfo size) {
    }

    default void onVolumeChanged(float volume) {
    }

    default void onMetadataChanged(MetadataInfo metadata) {
    }
}
