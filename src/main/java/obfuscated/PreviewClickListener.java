package obfuscated;

import java.util.List;

/**
 * Media preview source of a profile header's album strip (kind 6): the album's items from the
 * tapped position, shown read-only.
 */
public final class PreviewClickListener implements MediaPreviewListener {
    public final ProfileHeaderView view;
    public final List media;
    public final int position;
    public final int kind;

    public PreviewClickListener(ProfileHeaderView view, List media, int position, int kind) {
        this.view = view;
        this.media = media;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean isVideo() {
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
