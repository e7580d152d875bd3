/*
 * Contract between a media preview screen and the code that owns its data: the screen reads the
 * list and index, asks whether videos and deletion apply, then reports removals.
 */
package obfuscated;

import java.util.List;

/**
 * Supplies MediaPreViewActivity with its media and is told of changes.
 */
public interface MediaPreviewListener {

    /**
     * The list may hold videos; each item's own isVideo then picks how its page shows it.
     */
    boolean isVideo();

    /**
     * The preview offers removal of the current item (header delete button).
     */
    boolean canDelete();

    List getMediaList();

    int getCurrentIndex();

    /**
     * The preview has removed the current item from getMediaList's list.
     */
    void onMediaDeleted();
}
