/*
 * An immutable pair of longs, an event time and a manifest publish time, fixed at construction for
 * MinTimestampTracker to read.
 */
package obfuscated;

/**
 * Stands for androidx.media3.exoplayer.dash.PlayerEmsgHandler.ManifestExpiryEventInfo (a private
 * class): the two times MinTimestampTracker reads, eventTimeUs and manifestPublishTimeMsInEmsg.
 */
public final class TimestampRange {
    public final long eventTimeUs;
    public final long manifestPublishTimeMsInEmsg;

    public TimestampRange(long eventTimeUs, long manifestPublishTimeMsInEmsg) {
        this.eventTimeUs = eventTimeUs;
        this.manifestPublishTimeMsInEmsg = manifestPublishTimeMsInEmsg;
    }
}
