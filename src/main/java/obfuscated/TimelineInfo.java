/*
 * Holds one reusable Timeline.Window and one reusable Timeline.Period.
 */
package obfuscated;

import androidx.media3.common.Timeline;

/**
 * Stands for androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager as PositionHolder
 * uses it: only its private scratch Timeline.Window and Timeline.Period.
 */
public final class TimelineInfo {
    /**
     * Timeline.getWindow and getPeriod fill these in place, so each call overwrites the previous
     * result; read a result before the next call.
     */
    public final Timeline.Window window = new Timeline.Window();
    public final Timeline.Period period = new Timeline.Period();
}
