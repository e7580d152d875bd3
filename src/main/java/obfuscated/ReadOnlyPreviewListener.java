/*
 * Answers a media preview with a fixed list and start index and allows no deletion. isVideo and
 * canDelete always return false, and onMediaDeleted does nothing.
 */
package obfuscated;

import java.util.List;

/**
 * Read-only media preview source: a list of items from the tapped position (kind 6 a profile
 * header's album strip, kind 0 a comment's images, which has no header view).
 */
public final class ReadOnlyPreviewListener implements MediaPreviewListener {
    /**
     * May be null for the comment kind, which has no header view.
     */
    public final ProfileHeaderView view;
    public final List media;
    public final int position;
    public final int kind;

    public ReadOnlyPreviewListener(ProfileHeaderView view, List media, int position, int kind) {
        this.view = view;
        this.media = media;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean isVideo() {
        // Every item is reported as not a video, whatever the list holds.
        return false;
    }

    @Override
    public boolean canDelete() {
        return false;
    }

    @Override
    public List getMediaList() {
        return media;
    }

    @Override
    public int getCurrentIndex() {
        return position;
    }

    @Override
    public void onMediaDeleted() {
    }
}
