/*
 * Holds a fixed, non-empty set of tracks from one TrackGroup, reordered by descending bitrate, and
 * maps between positions in that order, group indices and formats. Subclasses supply
 * getSelectedIndex, which the selected-format and selected-group-index getters read through.
 * Per-track exclusion deadlines are kept in excludeUntilTimes, which excludeTrack writes and
 * isTrackExcluded reads against an elapsed-realtime clock.
 */
package obfuscated;

import android.os.SystemClock;
import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public abstract class BaseTrackSelection implements TrackPicker {

    public final int[] tracks;
    public final int length;
    public final TrackGroup group;
    public final long[] excludeUntilTimes;
    public final Format[] formats;
    public int hashCode;

    public BaseTrackSelection(TrackGroup trackGroup, int[] tracks) {
        // An empty track array is rejected here, so length is at least one.
        Assertions.checkArgument(tracks.length > 0);
        this.group = Objects.requireNonNull(trackGroup);
        this.length = tracks.length;
        this.formats = new Format[this.length];

        for (int i = 0; i < tracks.length; ++i) {
            this.formats[i] = trackGroup.getFormat(tracks[i]);
        }

        // Sorts highest bitrate first; for bitrates 500, 2000 and 1000 the order becomes 2000,
        // 1000, 500.
        Arrays.sort(this.formats, (a, b) -> b.bitrate - a.bitrate);
        this.tracks = new int[this.length];

        // Rebuilds tracks from the sorted formats, so tracks[i] and formats[i] refer to the same
        // track.
        for (int i = 0; i < this.length; ++i) {
            this.tracks[i] = trackGroup.indexOf(this.formats[i]);
        }

        // Zero deadlines mean no track starts out excluded.
        this.excludeUntilTimes = new long[this.length];
    }

    @Override
    public final int getSelectedIndexInTrackGroup() {
        return this.tracks[this.getSelectedIndex()];
    }

    @Override
    public final TrackGroup getTrackGroup() {
        return this.group;
    }

    @Override
    public final Format getSelectedFormat() {
        return this.formats[this.getSelectedIndex()];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            BaseTrackSelection other = (BaseTrackSelection) obj;
            return this.group.equals(other.group) && Arrays.equals(this.tracks, other.tracks);
        } else {
            return false;
        }
    }

    @Override
    public final boolean isTrackExcluded(int index, long nowMs) {
        // Strictly greater, so an exclusion ends once nowMs reaches its deadline.
        return this.excludeUntilTimes[index] > nowMs;
    }

    @Override
    public final int hashCode() {
        // The result is cached, with zero meaning not yet computed; a true hash of zero is
        // recomputed on each call.
        if (this.hashCode == 0) {
            int result = System.identityHashCode(this.group);
            result = 31 * result + Arrays.hashCode(this.tracks);
            this.hashCode = result;
        }

        return this.hashCode;
    }

    @Override
    public final Format getFormat(int track) {
        return this.formats[track];
    }

    @Override
    public final boolean excludeTrack(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        // Already excluded tracks may have their exclusion extended.
        boolean canExclude = this.isTrackExcluded(index, nowMs);

        // Otherwise exclusion is allowed only if some other track is still usable, so at least one
        // track always stays selectable; with two tracks where track 1 is excluded, excluding
        // track 0 returns false.
        for (int i = 0; i < this.length && !canExclude; ++i) {
            canExclude = i != index && !this.isTrackExcluded(i, nowMs);
        }

        if (!canExclude) {
            return false;
        } else {
            long endTime = nowMs + exclusionDurationMs;
            // saturate at Long.MAX_VALUE when the addition overflows
            if (((exclusionDurationMs ^ endTime) & (nowMs ^ endTime)) < 0L) {
                endTime = Long.MAX_VALUE;
            }
            // Keeps the later deadline, so a shorter request never shortens an existing exclusion.
            this.excludeUntilTimes[index] = Math.max(this.excludeUntilTimes[index], endTime);
            return true;
        }
    }

    @Override
    public void disable() {
    }

    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < this.length; ++i) {
            // Compares by reference, so an equal but distinct Format gives C.INDEX_UNSET.
            if (this.formats[i] == format) {
                return i;
            }
        }

        return C.INDEX_UNSET;
    }

    @Override
    public final int length() {
        return this.tracks.length;
    }

    @Override
    public void onPlaybackSpeed(float speed) {
    }

    @Override
    public final int getIndexInTrackGroup(int index) {
        return this.tracks[index];
    }

    @Override
    public int evaluateQueueSize(long playbackPositionUs, List queue) {
        return queue.size();
    }

    @Override
    public void enable() {

    }

    @Override
    public final int indexOf(int indexInTrackGroup) {
        // Returns the position in the bitrate-sorted order, not the group index.
        for (int i = 0; i < this.length; ++i) {
            if (this.tracks[i] == indexInTrackGroup) {
                return i;
            }
        }

        return C.INDEX_UNSET;
    }
}
