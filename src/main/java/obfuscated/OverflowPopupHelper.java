/*
 * Gives the overflow-opening task the anchor view to check, whether the popup already shows, and
 * the show call with offset and title flags. Subclasses implement both methods.
 */
package obfuscated;

import android.view.View;

/**
 * Stands for androidx.appcompat.widget.ActionMenuPresenter.OverflowPopup, a MenuPopupHelper whose
 * mAnchorView and showPopup(int, int, boolean, boolean) are private: what tryShow() does, inlined
 * in TaskRunnable 0.
 */
public abstract class OverflowPopupHelper {
    public View anchorView;

    public abstract boolean isShowing();

    public abstract void showPopup(int xOffset, int yOffset, boolean useOffsets, boolean showTitle);
}
