package obfuscated;

import android.util.Pair;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * A Runnable that hands info to the listener reached through owner. Kind 0 calls onUpstreamDiscarded; any other
 * kind calls onDownstreamFormatChanged.
 */
public final class DeliveryTask implements Runnable {
    public final int kind;
    public final ForwardingEventListener owner;
    public final Pair payload;
    public final MediaLoadData info;

    public DeliveryTask(ForwardingEventListener owner, Pair eventParameters, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = eventParameters;
        this.info = mediaLoadData;
    }

    @Override
    public final void run() {
        Pair pair;
        MediaLoadData timedSample;
        ForwardingEventListener holder;
        AnalyticsCollector listener;
        int intValue;
        MediaSource.MediaPeriodId periodKey;
        int i = this.kind;
        MediaLoadData timedSample2 = this.info;
        Pair pair2 = this.payload;
        ForwardingEventListener holder2 = this.owner;
        switch (i) {
            case 0:
                pair = pair2;
                timedSample = timedSample2;
                listener = holder2.eventListener;
                // pair.first must be an Integer and pair.second a MediaPeriodId. Any other type throws
                // ClassCastException.
                intValue = ((Integer) pair.first).intValue();
                periodKey = (MediaSource.MediaPeriodId) pair.second;
                // Throws NullPointerException for a null key on the kind 0 path only.
                periodKey.getClass();
                listener.onUpstreamDiscarded(intValue, periodKey, timedSample);
                return;
            default:
                holder = holder2;
                pair = pair2;
                timedSample = timedSample2;
                listener = holder.eventListener;
                intValue = ((Integer) pair.first).intValue();
                periodKey = (MediaSource.MediaPeriodId) pair.second;
                listener.onDownstreamFormatChanged(intValue, periodKey, timedSample);
                return;
        }
    }
}
