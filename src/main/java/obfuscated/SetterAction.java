package obfuscated;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.MediaMetricsListener;

public final class SetterAction implements ListenerSet.Event {
    public final int mode;
    public final Player.PositionInfo previous;
    public final Player.PositionInfo current;
    public final AnalyticsListener.EventTime callback;

    public SetterAction(int mode, Player.PositionInfo previous, Player.PositionInfo current, AnalyticsListener.EventTime callback) {
        this.mode = mode;
        this.previous = previous;
        this.current = current;
        this.callback = callback;
    }

    @Override
    public final void invoke(Object event) {
        AnalyticsListener target = (AnalyticsListener)event;
        // The event must be a MediaMetricsListener.
        MediaMetricsListener tracker = (MediaMetricsListener)target;
        int mode = this.mode;
        // The listener sets isSeeking for reason 1 (seek) and keeps the reason of every call.
        tracker.onPositionDiscontinuity(this.callback, this.previous, this.current, mode);
    }
}
