/*
 * Keeps the inset values and padding flags that a bottom sheet's insets listener writes, plus the
 * peek-height refresh that the listener can call.
 */
package obfuscated;

/**
 * Stands for the private window-inset state of material's BottomSheetBehavior as the TaskCallback
 * copy of its insets listener reaches it: the insets it records, which edges take system-window
 * padding, and updatePeekHeight.
 */
public abstract class BottomSheetInsets {
    public int insetTop;
    public int insetBottom;
    public int gestureInsetBottom;
    public boolean paddingBottomSystemWindowInsets;
    public boolean paddingLeftSystemWindowInsets;
    public boolean paddingRightSystemWindowInsets;

    public abstract void updatePeekHeight(boolean animate);
}
