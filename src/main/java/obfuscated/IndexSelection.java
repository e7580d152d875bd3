/*
 * Pairs a TrackGroup with a checked, immutable list of track indices into it. Equality and hashing
 * cover both the group and the index list. The list is range-checked before it is stored.
 */
package obfuscated;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Util;
import com.google.common.collect.ImmutableList;

import java.util.Collections;
import java.util.List;

public final class IndexSelection {
    public final TrackGroup mediaTrackGroup;
    public final ImmutableList trackIndices;

    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
    }

    public IndexSelection(TrackGroup trackGroup, List list) {
        if (!list.isEmpty()) {
            // Each index must lie in [0, trackGroup.length). With length = 3, indices 0 to 2 pass and -1 or
            // 3 throw. An empty list skips the check.
            if (((Integer) Collections.min(list)).intValue() < 0 || ((Integer) Collections.max(list)).intValue() >= trackGroup.length) {
                throw new IndexOutOfBoundsException();
            }
        }
        this.mediaTrackGroup = trackGroup;
        // ImmutableList.copyOf stores a snapshot, so later changes to the caller's list do not
        // affect this selection.
        this.trackIndices = ImmutableList.copyOf(list);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the exact class, so instances of any other class are never equal to this one.
        if (obj == null || IndexSelection.class != obj.getClass()) {
            return false;
        }
        IndexSelection indexSelection = (IndexSelection) obj;
        return this.mediaTrackGroup.equals(indexSelection.mediaTrackGroup) && this.trackIndices.equals(indexSelection.trackIndices);
    }

    public final int hashCode() {
        // Both fields feed the hash, so two selections that are equal always hash alike.
        return this.mediaTrackGroup.hashCode() + this.trackIndices.hashCode() * 31;
    }
}
