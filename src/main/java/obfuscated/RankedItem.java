package obfuscated;

import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

/**
 * Ordered by pixel count: pixelCount is the format's pixel count, taken when the item is built, so
 * compareTo sorts items from fewest to most pixels.
 */
public final class RankedItem extends ListItem implements Comparable {
	public final int selectionEligibility;
	public final int pixelCount;

	public RankedItem(int groupIndex, TrackGroup trackGroup, int trackIndex, DefaultTrackSelector.Parameters config, int flags) {
		super(groupIndex, trackIndex, trackGroup);
		// Set to 1 when the given flags pass RendererCapabilities.isFormatSupported against
		// config.exceedRendererCapabilitiesIfNecessary, otherwise 0.
		this.selectionEligibility = RendererCapabilities.isFormatSupported(flags, config.exceedRendererCapabilitiesIfNecessary) ? 1 : 0;
		this.pixelCount = this.format.getPixelCount();
	}

	@Override // obfuscated.ListItem
	public final int getSelectionEligibility() {
		return this.selectionEligibility;
	}

	@Override // obfuscated.ListItem
	public final boolean isCompatibleForAdaptationWith(ListItem item) {
		RankedItem other = (RankedItem) item;
		return false;
	}

	@Override // java.lang.Comparable
	public final int compareTo(Object o) {
		RankedItem other = (RankedItem) o;
		return Integer.compare(this.pixelCount, other.pixelCount);
	}
}
