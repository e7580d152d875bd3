package obfuscated;

public final class SnapshotState {
    public final long minTime;
    public boolean hidden;
    public boolean locked;
    public boolean pinned;
    public long timestamp;
    public SnapshotState() {
        // Without an info source, minTime starts at Long.MIN_VALUE and the flags start false.
        minTime = Long.MIN_VALUE;
    }

    public SnapshotState(SnapshotInfo info) {
        timestamp = info.timestamp;
        minTime = info.minTime;
        pinned = info.pinned;
        locked = info.locked;
        hidden = info.hidden;
    }
}
