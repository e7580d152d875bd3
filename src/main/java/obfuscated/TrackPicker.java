package obfuscated;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.Chunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

/**
 * Track selection contract. The default hooks do nothing, and shouldCancelChunkLoad never cancels
 * unless overridden.
 */
public interface TrackPicker {
    default void onActiveChanged(boolean active) {
    }

    default void onSeekStarted() {
    }

    default boolean shouldCancelChunkLoad(long positionUs, Chunk chunk, List queue) {
        return false;
    }

    default void onStall() {
    }

    int getSelectedIndex();

    TrackGroup getGroup();

    void updateSelectedTrack(long positionUs, long bufferedUs, long availableUs, List queue, MediaChunkIterator[] cursorIterators);

    Format getSelectedFormat();

    boolean blacklist(int index, long timeMs);

    int getSelectionMode();

    int getSelectedGroupIndex();

    Format getFormat(int index);

    boolean isBlacklisted(int index, long timeMs);

    void disable();

    int indexOf(Format format);

    int length();

    void setPlaybackSpeed(float speed);

    int indexOfTrack(int groupIndex);

    Object getSelectionData();

    int queueSizeFor(long positionUs, List queue);

    void enable();

    int getGroupIndex(int index);
}
