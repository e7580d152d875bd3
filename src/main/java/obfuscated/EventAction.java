package obfuscated;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventAction implements ListenerSet.Event {
    public final int mode;

    /**
     * eventTime and source are not stored, and only the mode is kept. source is the payload of one of
     * DefaultAnalyticsCollector's (EventTime, payload) lambda pairs, MediaMetadata or
     * AudioSink.AudioTrackConfig; which one is not known.
     */
    public EventAction(AnalyticsListener.EventTime eventTime, Object source, int mode) {
        this.mode = mode;
    }

    @Override
    public final void invoke(Object listener) {
        // Both branches only cast listener and call getClass, which throws on null or
        // non-AnalyticsListener input.
        switch (this.mode) {
            case 0: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            default: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
        }
    }
}
