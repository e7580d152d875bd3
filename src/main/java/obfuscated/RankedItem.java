package obfuscated;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Ordered by pixel count: sequence is the format's pixel count, taken when the item is built, so
 * compareTo sorts items from fewest to most pixels.
 */
public final class RankedItem extends ListItem implements Comparable {
	public final int flag;
	public final int sequence;

	public RankedItem(int groupIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters config, int flags) {
		super(groupIndex, trackIndex, trackGroup);
		// Set to 1 when the given flags pass RendererCapabilities.isFormatSupported against
		// config.exceedRendererCapabilitiesIfNecessary, otherwise 0.
		this.flag = RendererCapabilities.isFormatSupported(flags, config.exceedRendererCapabilitiesIfNecessary) ? 1 : 0;
		this.sequence = this.format.getPixelCount();
	}

	@Override // obfuscated.ListItem
	public final int getSelectionEligibility() {
		return this.flag;
	}

	@Override // obfuscated.ListItem
	public final boolean isCompatibleForAdaptationWith(ListItem item) {
		RankedItem other = (RankedItem) item;
		return false;
	}

	@Override // java.lang.Comparable
	public final int compareTo(Object o) {
		RankedItem other = (RankedItem) o;
		return Integer.compare(this.sequence, other.sequence);
	}
}
