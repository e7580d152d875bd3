package obfuscated;

/**
 * Ordered by creation: sequence comes from IdGenerator when the item is built, so compareTo sorts
 * items in the order they were made.
 */
public final class RankedItem extends ListItem implements Comparable {
	public final int flag;
	public final int sequence;

	public RankedItem(int groupIndex, TrackGroup trackGroup, int trackIndex, ItemConfig config, int flags) {
		super(groupIndex, trackIndex, trackGroup);
		// Set to 1 when the given flags pass CapabilityUtil.isSupported against config.supported,
		// otherwise 0.
		this.flag = CapabilityUtil.isSupported(flags, config.supported) ? 1 : 0;
		this.sequence = IdGenerator.nextId();
	}

	@Override // obfuscated.ListItem
	public final int getFlag() {
		return this.flag;
	}

	@Override // obfuscated.ListItem
	public final boolean matches(ListItem item) {
		RankedItem other = (RankedItem) item;
		return false;
	}

	@Override // java.lang.Comparable
	public final int compareTo(Object o) {
		RankedItem other = (RankedItem) o;
		return Integer.compare(this.sequence, other.sequence);
	}
}
