package obfuscated;

import androidx.media3.common.util.Util;

/**
 * Value object, whose equals and hashCode both cover all five fields.
 */
public class PlaybackConfig {
    public final long startMs;
    public final long endMs;
    public final boolean hasVideo;
    public final boolean hasAudio;
    public final boolean repeating;

    static {
        // Builds one instance from a fresh state and discards it, and the string results below are
        // discarded too.
        SnapshotState state = new SnapshotState();
        new PlaybackConfig(state);

        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }

    public PlaybackConfig(SnapshotState state) {
        // Conversion results are discarded, so the fields hold the state's values as given.
        Util.usToMs(state.timestamp);
        long minTime = state.minTime;
        Util.usToMs(minTime);
        this.startMs = state.timestamp;
        this.endMs = minTime;
        this.hasVideo = state.pinned;
        this.hasAudio = state.locked;
        this.repeating = state.hidden;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PlaybackConfig)) {
            return false;
        }
        PlaybackConfig playbackConfig = (PlaybackConfig) obj;
        return this.startMs == playbackConfig.startMs && this.endMs == playbackConfig.endMs && this.hasVideo == playbackConfig.hasVideo && this.hasAudio == playbackConfig.hasAudio && this.repeating == playbackConfig.repeating;
    }

    @Override
    public final int hashCode() {
        long start = this.startMs;
        long end = this.endMs;
        // Each long is folded by XORing its halves and booleans count as 1 or 0, all combined with
        // the multiplier 31.
        return ((((((((int) (start ^ (start >>> 32))) * 31) + ((int) ((end >>> 32) ^ end))) * 31) + (this.hasVideo ? 1 : 0)) * 31) + (this.hasAudio ? 1 : 0)) * 31 + (this.repeating ? 1 : 0);
    }
}
