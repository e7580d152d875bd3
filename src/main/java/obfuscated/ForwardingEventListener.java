/*
 * Holds the analytics collector to which posted delivery tasks forward media source events. It is
 * set once in the constructor and never replaced.
 */
package obfuscated;

import androidx.media3.exoplayer.analytics.AnalyticsCollector;

/**
 * Stands for media3's private MediaSourceList.ForwardingEventListener as its posted lambdas (the
 * DeliveryTask copy) reach it: only MediaSourceList.this.eventListener, held here directly.
 */
final class ForwardingEventListener {
    final AnalyticsCollector eventListener;

    ForwardingEventListener(AnalyticsCollector eventListener) {
        this.eventListener = eventListener;
    }
}
