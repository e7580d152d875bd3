package obfuscated;

import android.os.SystemClock;
import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Assertions;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Base for selections over a fixed, non-empty subset of one track group, kept in a sorted order;
 * per-track exclusion deadlines are held here.
 */
public abstract class BaseTrackSelection implements TrackPicker {

    public final int[] formatSupport;
    public final int length;
    public final TrackGroup trackGroup;
    public final long[] exclusionEndTimes;
    public final Format[] tracks;
    public int hashCodeCache;

    public BaseTrackSelection(TrackGroup trackGroup, int[] tracks) {
        Assertions.checkArgument(tracks.length > 0);
        this.trackGroup = Objects.requireNonNull(trackGroup);
        this.length = tracks.length;
        this.tracks = new Format[this.length];

        for (int i = 0; i < tracks.length; ++i) {
            this.tracks[i] = trackGroup.getFormat(tracks[i]);
        }

        // All per-selection indices below refer to this sorted order, not to the caller's order.
        Arrays.sort(this.tracks, (a, b) -> b.bitrate - a.bitrate);
        this.formatSupport = new int[this.length];

        for (int i = 0; i < this.length; ++i) {
            // Maps each sorted position back to its index in the group, so the two arrays stay
            // parallel.
            this.formatSupport[i] = trackGroup.indexOf(this.tracks[i]);
        }

        this.exclusionEndTimes = new long[this.length];
    }

    @Override
    public final int getSelectedGroupIndex() {
        return this.formatSupport[this.getSelectedIndex()];
    }

    @Override
    public final TrackGroup getGroup() {
        return this.trackGroup;
    }

    @Override
    public final Format getSelectedFormat() {
        return this.tracks[this.getSelectedIndex()];
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj != null && this.getClass() == obj.getClass()) {
            BaseTrackSelection other = (BaseTrackSelection) obj;
            // Two selections are equal when they share the group and pick the same group indices
            // in the same sorted order.
            return this.trackGroup.equals(other.trackGroup) && Arrays.equals(this.formatSupport, other.formatSupport);
        } else {
            return false;
        }
    }

    @Override
    public final boolean isBlacklisted(int index, long nowMs) {
        // A track stays excluded while its end time is strictly after now.
        return this.exclusionEndTimes[index] > nowMs;
    }

    @Override
    public final int hashCode() {
        // Zero means not yet computed; a hash that really is zero is recomputed on every call.
        if (this.hashCodeCache == 0) {
            int result = System.identityHashCode(this.trackGroup);
            result = 31 * result + Arrays.hashCode(this.formatSupport);
            this.hashCodeCache = result;
        }

        return this.hashCodeCache;
    }

    @Override
    public final Format getFormat(int track) {
        return this.tracks[track];
    }

    @Override
    public final boolean blacklist(int index, long exclusionDurationMs) {
        long nowMs = SystemClock.elapsedRealtime();
        boolean canExclude = this.isBlacklisted(index, nowMs);

        // Never exclude every track. The call succeeds only if this track is already excluded or
        // some other track is still free.
        for (int i = 0; i < this.length && !canExclude; ++i) {
            canExclude = i != index && !this.isBlacklisted(i, nowMs);
        }

        if (!canExclude) {
            return false;
        } else {
            long endTime = nowMs + exclusionDurationMs;
            // saturate at Long.MAX_VALUE when the addition overflows
            if (((exclusionDurationMs ^ endTime) & (nowMs ^ endTime)) < 0L) {
                endTime = Long.MAX_VALUE;
            }
            // Math.max keeps an existing longer exclusion instead of shortening it.
            this.exclusionEndTimes[index] = Math.max(this.exclusionEndTimes[index], endTime);
            return true;
        }
    }

    @Override
    public void disable() {
    }

    @Override
    public final int indexOf(Format format) {
        for (int i = 0; i < this.length; ++i) {
            // Compares by reference, so an equal but distinct Format gives -1.
            if (this.tracks[i] == format) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public final int length() {
        return this.formatSupport.length;
    }

    @Override
    public void setPlaybackSpeed(float speed) {
    }

    @Override
    public final int getGroupIndex(int index) {
        return this.formatSupport[index];
    }

    @Override
    public int queueSizeFor(long playbackPosition, List list) {
        return list.size();
    }

    @Override
    public void enable() {

    }

    @Override
    public final int indexOfTrack(int format) {
        for (int i = 0; i < this.length; ++i) {
            if (this.formatSupport[i] == format) {
                return i;
            }
        }

        return -1;
    }
}
