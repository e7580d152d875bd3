package obfuscated;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class EventAction implements ListenerSet.Event {
    public final int mode;

    /**
     * host and source are not stored, and only the mode is kept. source is the payload of one of
     * DefaultAnalyticsCollector's (EventTime, payload) lambda pairs, MediaMetadata or
     * AudioSink.AudioTrackConfig; which one is not known.
     */
    public EventAction(AnalyticsListener.EventTime host, Object source, int i) {
        this.mode = i;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.mode;
        // Both branches only cast obj and call getClass, which throws on null or
        // non-AnalyticsListener input.
        switch (i) {
            case 0: {
                AnalyticsListener coverGeographicArea = (AnalyticsListener) obj;
                coverGeographicArea.getClass();
                break;
            }
            default: {
                AnalyticsListener coverGeographicArea = (AnalyticsListener) obj;
                coverGeographicArea.getClass();
                break;
            }
        }
    }
}
