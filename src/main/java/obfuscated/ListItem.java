/*
 * Base for one selectable track. The constructor resolves the track's format from its group once,
 * and subclasses decide whether the track is eligible and whether it can adapt together with
 * another.
 */
package obfuscated;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

/**
 * Stands for androidx.media3.exoplayer.trackselection.DefaultTrackSelector$TrackInfo (package-private
 * in media3): the fields its constructor sets and the two abstract methods. The constructor takes
 * the track index before the group, as the copies call it.
 */
public abstract class ListItem {
    public final int rendererIndex;
    public final TrackGroup trackGroup;
    public final int trackIndex;
    public final Format format;

    public ListItem(int rendererIndex, int trackIndex, TrackGroup trackGroup) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // trackIndex must be a valid index into trackGroup, because the format is read here, at
        // construction.
        this.format = trackGroup.getFormat(trackIndex);
    }

    public abstract int getSelectionEligibility();

    public abstract boolean isCompatibleForAdaptationWith(ListItem other);
}
