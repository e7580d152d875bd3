package obfuscated;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class AdPlaybackState {
    public final Object adsId;
    public final AdPlaybackInfo[] spans;
    public final int begin;
    public final long duration;
    public final long mCinemaSupportType;
    public final int end;
    /**
     * No groups and none removed. The third argument, 0, goes to mCinemaSupportType and the fourth
     * to duration.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState(null, new AdPlaybackInfo[0], 0, -9223372036854775807L, 0);
    public static final AdPlaybackInfo NONE_PLACEHOLDER;

    static {
        AdPlaybackInfo empty = new AdPlaybackInfo(0L, -1, -1, new int[0], new MediaItem[0], new long[0], 0L, false);
        int[] states = empty.states;
        int stateCount = states.length;
        // Math.max(0, n) keeps the length, so these fills cover an empty range here. A longer
        // target would pad states with 0 and durations with -9223372036854775807.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, 0);
        long[] durations = empty.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        Arrays.fill(newDurations, durationCount, newDurationCount, -9223372036854775807L);
        MediaItem[] holders = Arrays.copyOf(empty.adGroups, 0);
        NONE_PLACEHOLDER = new AdPlaybackInfo(empty.timeUs, 0, empty.removedAdGroupCount, newStates, holders, newDurations, empty.contentDurationUs, empty.contentEnded);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public AdPlaybackState(Object obj, AdPlaybackInfo[] spans, long contentDurationUs, long mCinemaSupportType, int removedAdGroupCount) {
        this.adsId = obj;
        this.mCinemaSupportType = contentDurationUs;
        this.duration = mCinemaSupportType;
        // Indices run from 0 to end - 1, and the first begin of them map to NONE_PLACEHOLDER. With
        // 3 spans and 2 removed, end is 5, index 1 gives the placeholder and index 4 gives
        // spans[2].
        this.end = spans.length + removedAdGroupCount;
        this.spans = spans;
        this.begin = removedAdGroupCount;
    }

    public final AdPlaybackInfo getAdGroup(int index) {
        int i = this.begin;
        // An index at or past end throws ArrayIndexOutOfBoundsException.
        return index < i ? NONE_PLACEHOLDER : this.spans[index - i];
    }

    public final boolean isLivePostrollPlaceholder(int i) {
        // Only the last group can qualify. It also needs contentEnded, timeUs of Long.MIN_VALUE
        // and adGroupCount of -1.
        if (i == this.end - 1) {
            AdPlaybackInfo adGroup = getAdGroup(i);
            if (adGroup.contentEnded && adGroup.timeUs == Long.MIN_VALUE && adGroup.adGroupCount == -1) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // Spans are compared element by element, so AdPlaybackInfo.equals decides their part.
        return Util.areEqual(this.adsId, adPlaybackState.adsId) && this.end == adPlaybackState.end && this.mCinemaSupportType == adPlaybackState.mCinemaSupportType && this.duration == adPlaybackState.duration && this.begin == adPlaybackState.begin && Arrays.equals(this.spans, adPlaybackState.spans);
    }

    @Override
    public final int hashCode() {
        int i = this.end * 31;
        Object obj = this.adsId;
        // The long fields contribute only their low 32 bits. Equal values still hash equally, so
        // this stays consistent with equals.
        return Arrays.hashCode(this.spans) + ((((((((((obj == null ? 0 : obj.hashCode()) + i) * 31) + ((int) this.mCinemaSupportType)) * 31) + ((int) this.duration)) * 31) + this.begin) * 31));
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append(this.adsId);
        sb.append(", adResumePositionUs=");
        sb.append(this.mCinemaSupportType);
        sb.append(", adGroups=[");
        // Lists spans only, not the removed placeholder groups. Each states entry needs a
        // durationsUs entry at the same index.
        for (int i = 0; i < this.spans.length; i++) {
            sb.append("adGroup(timeUs=");
            sb.append(this.spans[i].timeUs);
            sb.append(", ads=[");
            for (int i2 = 0; i2 < this.spans[i].states.length; i2++) {
                sb.append("ad(state=");
                int i3 = this.spans[i].states[i2];
                if (i3 == 0) {
                    sb.append('_');
                } else if (i3 == 1) {
                    sb.append('R');
                } else if (i3 == 2) {
                    sb.append('S');
                } else if (i3 == 3) {
                    sb.append('P');
                } else if (i3 != 4) {
                    sb.append('?');
                } else {
                    sb.append('!');
                }
                sb.append(", durationUs=");
                sb.append(this.spans[i].durationsUs[i2]);
                sb.append(')');
                if (i2 < this.spans[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.spans.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }
}
