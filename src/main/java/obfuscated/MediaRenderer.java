/*
 * Renderer contract that can receive player messages: it exposes a name and sample stream, renders
 * for a position and elapsed time, and reports ready and ended states; onEnabled and
 * setPlaybackSpeed default to doing nothing.
 */
package obfuscated;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.PlayerMessage;
import androidx.media3.exoplayer.source.SampleStream;

public interface MediaRenderer extends PlayerMessage.Target
{
    default void onEnabled()
    {
    }

    default void setPlaybackSpeed(float playbackSpeed, float previousTargetPlaybackSpeed) throws ExoPlaybackException
    {
    }

    String getName();

    SampleStream getStream();

    void render(long positionUs, long elapsedRealtimeUs);

    boolean isReady();

    boolean isEnded();

    void setCurrentStreamFinal();

    void setTimeline(Timeline timeline);
}
