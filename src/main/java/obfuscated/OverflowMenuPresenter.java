/*
 * Plain public fields with no logic, read and set directly by the task that opens the overflow
 * popup: menu, view, popup and the posted open runnable.
 */
package obfuscated;

/**
 * Stands for androidx.appcompat.widget.ActionMenuPresenter, whose mMenu, mMenuView (protected),
 * mOverflowPopup and mPostedOpenRunnable (package-private) its OpenOverflowRunnable (TaskRunnable
 * 0) uses: menu, menuView, overflowPopup, pendingOpenRunnable.
 */
public abstract class OverflowMenuPresenter {
    public MenuModel menu;
    public Object menuView;
    public OverflowPopupHelper overflowPopup;
    public Runnable pendingOpenRunnable;
}
