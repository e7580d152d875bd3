/*
 * Packages one media-source event so it can be delivered later by whatever runs it. The
 * constructor captures owner, a Pair holding a window index and a MediaPeriodId, and the
 * MediaLoadData. run reads owner.eventListener only at delivery time, so a listener set on owner
 * after construction still receives the event.
 */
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
        AnalyticsCollector listener;
        int windowIndex;
        MediaSource.MediaPeriodId mediaPeriodId;
        MediaLoadData mediaLoadData = this.info;
        Pair eventParameters = this.payload;
        ForwardingEventListener owner = this.owner;
        switch (this.kind) {
            case 0:
                listener = owner.eventListener;
                // eventParameters.first must be an Integer and eventParameters.second a MediaPeriodId.
                // Any other type throws ClassCastException.
                windowIndex = ((Integer) eventParameters.first).intValue();
                mediaPeriodId = (MediaSource.MediaPeriodId) eventParameters.second;
                // Throws NullPointerException on a null period id before onUpstreamDiscarded is
                // reached. The default branch has no such check and passes the id on unchanged.
                mediaPeriodId.getClass();
                listener.onUpstreamDiscarded(windowIndex, mediaPeriodId, mediaLoadData);
                return;
            default:
                listener = owner.eventListener;
                // The same casts apply here, so a Pair of the wrong types throws
                // ClassCastException.
                windowIndex = ((Integer) eventParameters.first).intValue();
                mediaPeriodId = (MediaSource.MediaPeriodId) eventParameters.second;
                listener.onDownstreamFormatChanged(windowIndex, mediaPeriodId, mediaLoadData);
                return;
        }
    }
}
