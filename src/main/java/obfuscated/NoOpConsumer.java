package obfuscated;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class NoOpConsumer implements ListenerSet.Event {
    public final int kind;

    // event is the payload of one of DefaultAnalyticsCollector's (EventTime, payload) lambda pairs,
    // MediaMetadata or AudioSink.AudioTrackConfig; which one is not known.
    public NoOpConsumer(AnalyticsListener.EventTime source, Object event, int kind) {
        this.kind = kind;
    }

    /**
     * Both kinds only cast obj to AnalyticsListener. Another type throws ClassCastException and
     * null throws NullPointerException.
     */
    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((AnalyticsListener) obj).getClass();
                break;
            default:
                ((AnalyticsListener) obj).getClass();
                break;
        }
    }
}
