package obfuscated;

import androidx.media3.common.MediaItem;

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

    public SnapshotState(MediaItem.ClippingConfiguration info) {
        timestamp = info.startPositionUs;
        minTime = info.endPositionUs;
        pinned = info.relativeToLiveWindow;
        locked = info.relativeToDefaultPosition;
        hidden = info.startsAtKeyFrame;
    }
}
