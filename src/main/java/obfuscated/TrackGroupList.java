/*
 * Wraps the track groups of a media3 player as an immutable list and answers two questions about
 * them: whether any supported group has a given track type, and whether a video group is selected.
 * Equality and hashing depend only on the list contents, so two instances built from equal lists
 * compare equal. EMPTY is a shared instance with no groups.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.Tracks;
import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class TrackGroupList {
    public static final TrackGroupList EMPTY = new TrackGroupList(ImmutableList.of());
    public final ImmutableList groups;

    static {
        Util.intToStringMaxRadix(0);
    }

    public TrackGroupList(List list) {
        // ImmutableList.copyOf takes a snapshot and rejects null elements, so later changes to the
        // passed list do not affect this object.
        this.groups = ImmutableList.copyOf(list);
    }

    public final ImmutableList getGroups() {
        return this.groups;
    }

    /**
     * Returns true only if some group is supported and has the given type. An empty list gives false.
     */
    public final boolean isTypeSupported(int trackType) {
        for (int index = 0; index < this.groups.size(); index++) {
            Tracks.Group group = (Tracks.Group) this.groups.get(index);
            if (group.isSupported() && group.getType() == trackType) {
                return true;
            }
        }
        return false;
    }

    public final boolean isVideoSelected() {
        for (int i = 0; i < this.groups.size(); i++) {
            // Unlike isTypeSupported, this ignores isSupported and needs the group to be selected.
            if (((Tracks.Group) this.groups.get(i)).getType() == C.TRACK_TYPE_VIDEO && ((Tracks.Group) this.groups.get(i)).isSelected()) {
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
        // The exact-class check means an object of any other type is never equal, even one holding
        // equal groups.
        if (obj == null || TrackGroupList.class != obj.getClass()) {
            return false;
        }
        return this.groups.equals(((TrackGroupList) obj).groups);
    }

    @Override
    public final int hashCode() {
        // Uses the same list as equals, so equal objects always hash alike.
        return this.groups.hashCode();
    }
}
