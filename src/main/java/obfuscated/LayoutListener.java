/*
 * Runs on every global layout of the works screen's root and decides whether the keyboard is up.
 * It does this by comparing the bottom of the visible window frame with the full root height.
 */
package obfuscated;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import x.xx.xxx.activity.AddWorksActivity;

/**
 * Watches AddWorksActivity's root for the soft keyboard: when it goes away the content scrolls
 * back to its top and the topic list closes. keyboardHidden holds whether the keyboard is hidden.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AddWorksActivity activity;
    public final View rootLayout;

    public LayoutListener(AddWorksActivity activity, View rootLayout) {
        this.activity = activity;
        this.rootLayout = rootLayout;
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootLayout.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootLayout.getRootView().getHeight();
        // A keyboard covers more than a quarter of the screen.
        boolean hidden = screenHeight - visible.bottom < screenHeight / 4;
        // Acts only on the change from shown to hidden, so later layouts with the keyboard still
        // down do not scroll again. Example: with a root of 2000 px, a visible bottom of 1200
        // leaves 800 ≥ 500 covered, so the keyboard is up; a bottom of 1950 leaves 50 < 500, so it
        // is hidden.
        if (hidden && !activity.keyboardHidden) {
            activity.contentRootLayout.scrollTo(0, 0);
            activity.topicRecycler.setVisibility(View.GONE);
        }
        // Stored after the check so the next layout compares against this pass.
        activity.keyboardHidden = hidden;
    }
}
