/*
 * Immutable pair of the sheet and the fitInsets flag, kept so the insets listener can read both
 * together.
 */
package obfuscated;

/**
 * The state captured by BottomSheetBehavior's window-insets listener: the sheet, and whether the
 * mandatory gesture insets are handled (fitInsets).
 */
public final class InsetsHolder {
    public final BottomSheetInsets sheet;
    public final boolean fitInsets;

    public InsetsHolder(BottomSheetInsets sheet, boolean fitInsets) {
        this.sheet = sheet;
        this.fitInsets = fitInsets;
    }
}
