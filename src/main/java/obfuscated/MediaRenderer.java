package obfuscated;

import androidx.media3.exoplayer.ExoPlaybackException;

/**
 * Default no-op methods let implementers override only the hooks they use.
 */
public interface MediaRenderer extends TrackOutput
{
    default void onEnabled()
    {
    }

    default void setPlaybackSpeed(float playbackSpeed, float previousTargetPlaybackSpeed) throws ExoPlaybackException
    {
    }

    String getName();

    TrackGroup3 getTrackGroup();

    void render(long positionUs, long elapsedRealtimeUs);

    boolean isReady();

    boolean isEnded();

    void setCurrentStreamFinal();

    void setTimeline(Timeline timeline);
}
