/*
 * Contract for choosing tracks out of one group for playback. It covers selection state, format
 * lookup by index, track exclusion with a time argument, and queue evaluation. The four hooks that
 * have defaults do nothing or, for chunk cancellation, return false so no load is cancelled.
 * Implementers therefore override them only when they need a different behaviour.
 */
package obfuscated;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

public interface TrackPicker {
    default void onPlayWhenReadyChanged(boolean playWhenReady) {
    }

    default void onDiscontinuity() {
    }

    default boolean shouldCancelChunkLoad(long positionUs, Chunk chunk, List queue) {
        return false;
    }

    default void onRebuffer() {
    }

    int getSelectedIndex();

    TrackGroup getTrackGroup();

    void updateSelectedTrack(long positionUs, long bufferedUs, long availableUs, List queue, MediaChunkIterator[] cursorIterators);

    Format getSelectedFormat();

    boolean excludeTrack(int index, long timeMs);

    int getSelectionReason();

    int getSelectedIndexInTrackGroup();

    Format getFormat(int index);

    boolean isTrackExcluded(int index, long timeMs);

    void disable();

    int indexOf(Format format);

    int length();

    void onPlaybackSpeed(float speed);

    int indexOf(int indexInTrackGroup);

    Object getSelectionData();

    int evaluateQueueSize(long positionUs, List queue);

    void enable();

    int getIndexInTrackGroup(int index);
}
