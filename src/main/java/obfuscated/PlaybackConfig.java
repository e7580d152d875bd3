/*
 * An immutable value built from a SnapshotState. It holds two position values and three flags, and
 * equals and hashCode both compare all five fields.
 */
package obfuscated;

import androidx.media3.common.util.Util;

public class PlaybackConfig {
    public final long startPositionMs;
    public final long endPositionMs;
    public final boolean relativeToLiveWindow;
    public final boolean relativeToDefaultPosition;
    public final boolean startsAtKeyFrame;

    static {
        new PlaybackConfig(new SnapshotState());

        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    /**
     * Copies the positions and flags out of the state. Every field is final, so an instance never
     * changes after this.
     */
    public PlaybackConfig(SnapshotState state) {
        Util.usToMs(state.startPositionUs);
        long endPositionUs = state.endPositionUs;
        Util.usToMs(endPositionUs);
        this.startPositionMs = state.startPositionUs;
        this.endPositionMs = endPositionUs;
        this.relativeToLiveWindow = state.relativeToLiveWindow;
        this.relativeToDefaultPosition = state.relativeToDefaultPosition;
        this.startsAtKeyFrame = state.startsAtKeyFrame;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // instanceof also accepts subclasses, because the class itself is not final.
        if (!(obj instanceof PlaybackConfig)) {
            return false;
        }
        PlaybackConfig playbackConfig = (PlaybackConfig) obj;
        return this.startPositionMs == playbackConfig.startPositionMs && this.endPositionMs == playbackConfig.endPositionMs && this.relativeToLiveWindow == playbackConfig.relativeToLiveWindow && this.relativeToDefaultPosition == playbackConfig.relativeToDefaultPosition && this.startsAtKeyFrame == playbackConfig.startsAtKeyFrame;
    }

    @Override
    public final int hashCode() {
        // Uses the 31-multiplier scheme. Each long is folded to an int by xoring its high and low
        // halves, and each flag counts as 1 or 0. For example, start 1, end 0 and all flags false
        // give 1*31^4 = 923521.
        long start = this.startPositionMs;
        long end = this.endPositionMs;
        return ((((((((int) (start ^ (start >>> 32))) * 31) + ((int) ((end >>> 32) ^ end))) * 31) + (this.relativeToLiveWindow ? 1 : 0)) * 31) + (this.relativeToDefaultPosition ? 1 : 0)) * 31 + (this.startsAtKeyFrame ? 1 : 0);
    }
}
