/*
 * One mutable position field, the only key a comparator needs to order items.
 */
package obfuscated;

/**
 * Stands for androidx.viewpager.widget.ViewPager$ItemInfo (package-private in viewpager; media3's
 * SlidingPercentile$Sample has the same comparator): only the field SortComparator reads.
 */
public final class SortableItem {
    public int position;
}
