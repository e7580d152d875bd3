package obfuscated;

/**
 * Stands for androidx.media3.exoplayer.dash.PlayerEmsgHandler.ManifestExpiryEventInfo (a private
 * class): the two times MinTimestampTracker reads, eventTimeUs (startTime) and
 * manifestPublishTimeMsInEmsg (endTime).
 */
public final class TimestampRange {
    public final long startTime;
    public final long endTime;

    public TimestampRange(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
