/*
 * Describes an immutable set of ad groups for one piece of content: an ads id, a content duration,
 * an ad resume position and the groups themselves. Leading groups can be marked removed; they have
 * no entries of their own, and the shared REMOVED_AD_GROUP placeholder stands in for each of them.
 * getAdGroup maps a logical index onto the placeholder or onto adGroups, and
 * isLivePostrollPlaceholder uses it to test the final group. equals, hashCode and toString work
 * only on the stored fields.
 */
package obfuscated;

import static androidx.media3.common.AdPlaybackState.AD_STATE_AVAILABLE;
import static androidx.media3.common.AdPlaybackState.AD_STATE_ERROR;
import static androidx.media3.common.AdPlaybackState.AD_STATE_PLAYED;
import static androidx.media3.common.AdPlaybackState.AD_STATE_SKIPPED;
import static androidx.media3.common.AdPlaybackState.AD_STATE_UNAVAILABLE;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class AdPlaybackState {
    public final Object adsId;
    /**
     * Holds only the groups after the removed ones, so adGroups[0] is logical index
     * removedAdGroupCount. Its length is read in the constructor, so it must not be null.
     */
    public final AdPlaybackInfo[] adGroups;
    public final int removedAdGroupCount;
    public final long contentDurationUs;
    public final long adResumePositionUs;
    /**
     * Derived from the other two counts rather than passed in. It is still compared in equals and
     * mixed into hashCode.
     */
    public final int adGroupCount;
    /**
     * No groups and none removed. The third argument, 0, goes to adResumePositionUs and the fourth
     * to contentDurationUs.
     */
    public static final AdPlaybackState NONE = new AdPlaybackState(null, new AdPlaybackInfo[0], 0, C.TIME_UNSET, 0);
    /**
     * Returned by getAdGroup for every index below removedAdGroupCount. It is built once in the
     * static block below.
     */
    public static final AdPlaybackInfo REMOVED_AD_GROUP;

    static {
        // Starting group with empty states, media items and durations, and count and originalCount
        // both C.LENGTH_UNSET.
        AdPlaybackInfo empty = new AdPlaybackInfo(0L, C.LENGTH_UNSET, C.LENGTH_UNSET, new int[0], new MediaItem[0], new long[0], 0L, false);
        int[] states = empty.states;
        int stateCount = states.length;
        // Math.max(0, n) keeps the length, so these fills cover an empty range here. A longer
        // target would pad states with AD_STATE_UNAVAILABLE and durations with C.TIME_UNSET.
        int newStateCount = Math.max(0, stateCount);
        int[] newStates = Arrays.copyOf(states, newStateCount);
        Arrays.fill(newStates, stateCount, newStateCount, AD_STATE_UNAVAILABLE);
        long[] durations = empty.durationsUs;
        int durationCount = durations.length;
        int newDurationCount = Math.max(0, durationCount);
        long[] newDurations = Arrays.copyOf(durations, newDurationCount);
        Arrays.fill(newDurations, durationCount, newDurationCount, C.TIME_UNSET);
        // Copying to length 0 gives a fresh empty array rather than reusing the one from the
        // starting group.
        MediaItem[] holders = Arrays.copyOf(empty.mediaItems, 0);
        // Copies the starting group's fields except the second argument, which becomes 0 where the
        // starting group had C.LENGTH_UNSET.
        REMOVED_AD_GROUP = new AdPlaybackInfo(empty.timeUs, 0, empty.originalCount, newStates, holders, newDurations, empty.contentResumeOffsetUs, empty.isServerSideInserted);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
    }

    public AdPlaybackState(Object adsId, AdPlaybackInfo[] adGroups, long adResumePositionUs, long contentDurationUs, int removedAdGroupCount) {
        this.adsId = adsId;
        this.adResumePositionUs = adResumePositionUs;
        this.contentDurationUs = contentDurationUs;
        // Indices run from 0 to adGroupCount - 1, and the first removedAdGroupCount of them map to
        // REMOVED_AD_GROUP. With 3 adGroups and 2 removed, adGroupCount is 5, index 1 gives the
        // placeholder and index 4 gives adGroups[2].
        this.adGroupCount = adGroups.length + removedAdGroupCount;
        this.adGroups = adGroups;
        this.removedAdGroupCount = removedAdGroupCount;
    }

    /**
     * A negative index returns REMOVED_AD_GROUP when removedAdGroupCount is positive, and throws
     * when it is 0.
     */
    public final AdPlaybackInfo getAdGroup(int index) {
        int i = this.removedAdGroupCount;
        // An index at or past adGroupCount throws ArrayIndexOutOfBoundsException.
        return index < i ? REMOVED_AD_GROUP : this.adGroups[index - i];
    }

    public final boolean isLivePostrollPlaceholder(int adGroupIndex) {
        // Only the last group can qualify. It also needs isServerSideInserted, timeUs of
        // C.TIME_END_OF_SOURCE and count of C.LENGTH_UNSET.
        if (adGroupIndex == this.adGroupCount - 1) {
            // If every group is a removed one, this is REMOVED_AD_GROUP, whose
            // isServerSideInserted is false, so the result is false.
            AdPlaybackInfo adGroup = getAdGroup(adGroupIndex);
            if (adGroup.isServerSideInserted && adGroup.timeUs == C.TIME_END_OF_SOURCE && adGroup.count == C.LENGTH_UNSET) {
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
        // Matching the exact class is enough here because the class is final.
        if (obj == null || AdPlaybackState.class != obj.getClass()) {
            return false;
        }
        AdPlaybackState adPlaybackState = (AdPlaybackState) obj;
        // adsId is compared null-safely. Arrays.equals compares the groups pairwise with
        // AdPlaybackInfo.equals, so two states are equal only when their groups match in order.
        return Util.areEqual(this.adsId, adPlaybackState.adsId) && this.adGroupCount == adPlaybackState.adGroupCount && this.adResumePositionUs == adPlaybackState.adResumePositionUs && this.contentDurationUs == adPlaybackState.contentDurationUs && this.removedAdGroupCount == adPlaybackState.removedAdGroupCount && Arrays.equals(this.adGroups, adPlaybackState.adGroups);
    }

    @Override
    public final int hashCode() {
        // Every field hashed here is also compared in equals, so equal states give equal hashes.
        int i = this.adGroupCount * 31;
        Object obj = this.adsId;
        // The (int) casts keep only the low 32 bits of each long, so durations of 4294967296 and 0
        // hash the same.
        return Arrays.hashCode(this.adGroups) + ((((((((((obj == null ? 0 : obj.hashCode()) + i) * 31) + ((int) this.adResumePositionUs)) * 31) + ((int) this.contentDurationUs)) * 31) + this.removedAdGroupCount) * 31));
    }

    @Override
    public final String toString() {
        // A state with one played group prints as AdPlaybackState(adsId=x, adResumePositionUs=0,
        // adGroups=[adGroup(timeUs=0, ads=[ad(state=P, durationUs=5)])]).
        StringBuilder sb = new StringBuilder("AdPlaybackState(adsId=");
        sb.append(this.adsId);
        sb.append(", adResumePositionUs=");
        sb.append(this.adResumePositionUs);
        sb.append(", adGroups=[");
        // Lists adGroups only, not the removed placeholder groups. Each states entry needs a
        // durationsUs entry at the same index.
        for (int i = 0; i < this.adGroups.length; i++) {
            sb.append("adGroup(timeUs=");
            sb.append(this.adGroups[i].timeUs);
            sb.append(", ads=[");
            for (int j = 0; j < this.adGroups[i].states.length; j++) {
                sb.append("ad(state=");
                int state = this.adGroups[i].states[j];
                // Each known state prints as one letter. Any value other than the five imported
                // constants falls through to '?', and only AD_STATE_ERROR reaches '!'.
                if (state == AD_STATE_UNAVAILABLE) {
                    sb.append('_');
                } else if (state == AD_STATE_AVAILABLE) {
                    sb.append('R');
                } else if (state == AD_STATE_SKIPPED) {
                    sb.append('S');
                } else if (state == AD_STATE_PLAYED) {
                    sb.append('P');
                } else if (state != AD_STATE_ERROR) {
                    sb.append('?');
                } else {
                    sb.append('!');
                }
                sb.append(", durationUs=");
                sb.append(this.adGroups[i].durationsUs[j]);
                sb.append(')');
                // The separator goes only between entries, so the last ad and the last group have
                // no trailing comma.
                if (j < this.adGroups[i].states.length - 1) {
                    sb.append(", ");
                }
            }
            sb.append("])");
            if (i < this.adGroups.length - 1) {
                sb.append(", ");
            }
        }
        sb.append("])");
        return sb.toString();
    }
}
