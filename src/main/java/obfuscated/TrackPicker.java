package obfuscated;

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

    default boolean shouldCancelChunkLoad(long positionUs, LoadingChunk chunk, List queue) {
        return false;
    }

    default void onStall() {
    }

    int getSelectedIndex();

    TrackGroupInfo getGroup();

    void updateSelectedTrack(long positionUs, long bufferedUs, long availableUs, List queue, CursorIterator[] cursorIterators);

    TrackFormat getSelectedFormat();

    boolean blacklist(int index, long timeMs);

    int getSelectionMode();

    int getSelectedGroupIndex();

    TrackFormat getFormat(int index);

    boolean isBlacklisted(int index, long timeMs);

    void disable();

    int indexOf(TrackFormat format);

    int length();

    void setPlaybackSpeed(float speed);

    int indexOfTrack(int groupIndex);

    Object getSelectionData();

    int queueSizeFor(long positionUs, List queue);

    void enable();

    int getGroupIndex(int index);
}
