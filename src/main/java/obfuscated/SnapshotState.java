/*
 * Holds clipping settings, either as defaults or copied field by field from a
 * MediaItem.ClippingConfiguration.
 */
package obfuscated;

import androidx.media3.common.MediaItem;

public final class SnapshotState {
    public final long endPositionUs;
    public boolean startsAtKeyFrame;
    public boolean relativeToDefaultPosition;
    public boolean relativeToLiveWindow;
    public long startPositionUs;
    public SnapshotState() {
        // Without an info source, endPositionUs starts at Long.MIN_VALUE and the flags start false.
        endPositionUs = Long.MIN_VALUE;
    }

    /**
     * endPositionUs is final, so only a constructor sets it. The other fields can still change
     * after copying.
     */
    public SnapshotState(MediaItem.ClippingConfiguration info) {
        startPositionUs = info.startPositionUs;
        endPositionUs = info.endPositionUs;
        relativeToLiveWindow = info.relativeToLiveWindow;
        relativeToDefaultPosition = info.relativeToDefaultPosition;
        startsAtKeyFrame = info.startsAtKeyFrame;
    }
}
