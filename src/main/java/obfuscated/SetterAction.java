/*
 * Carries one position-discontinuity event, made up of reason, old and new positions and event
 * time. It replays that event to a listener through ListenerSet's invoke callback.
 */
package obfuscated;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class SetterAction implements ListenerSet.Event {
    public final int reason;
    public final Player.PositionInfo oldPosition;
    public final Player.PositionInfo newPosition;
    public final AnalyticsListener.EventTime eventTime;

    /**
     * Values are stored as given and passed unchanged on every invoke, so one instance can be
     * dispatched to several listeners.
     */
    public SetterAction(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition, AnalyticsListener.EventTime eventTime) {
        this.reason = reason;
        this.oldPosition = oldPosition;
        this.newPosition = newPosition;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        // The listener must be a MediaMetricsListener.
        MediaMetricsListener tracker = (MediaMetricsListener) listener;
        // The listener sets isSeeking for reason 1 (seek) and keeps the reason of every call.
        tracker.onPositionDiscontinuity(this.eventTime, this.oldPosition, this.newPosition, this.reason);
    }
}
