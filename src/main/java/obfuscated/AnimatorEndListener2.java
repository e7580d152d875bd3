package obfuscated;

import android.view.View;

import androidx.appcompat.widget.ActionBarOverlayLayout;

import java.util.WeakHashMap;

public final class AnimatorEndListener2 extends RangeChecks {
    public final int mode;

    public final ActionBarDelegate owner;

    public AnimatorEndListener2(ActionBarDelegate delegate, int mode) {
        this.mode = mode;
        owner = delegate;
    }

    @Override
    public void onAnimationEnd() {
        // Mode 0 finishes a hide. It resets offsets, sets the container to GONE (8), ends
        // transitioning and closes any action mode. Other modes only clear the animator and
        // relayout.
        switch (mode) {
            case 0:
            // Translations are reset only when topView exists, so the two views return to offset 0
            // together.
            if (owner.overlayEnabled) {
                View tabContainer = owner.topView;
                if (tabContainer != null) {
                    tabContainer.setTranslationY(0.0f);
                    owner.actionBarContainer.setTranslationY(0.0f);
                }
            }
            owner.actionBarContainer.setVisibility(8);
            owner.actionBarContainer.setTransitioning(false);
            owner.currentAnimator = null;
            ActionModeCallbackWrapper actionModeCallback = owner.actionModeCallback;
            if (actionModeCallback != null) {
                // The callback is notified before the fields are cleared, so it still receives the
                // current action mode.
                actionModeCallback.onDestroyActionMode(owner.actionMode);
                owner.actionMode = null;
                owner.actionModeCallback = null;
            }
            ActionBarOverlayLayout overlayLayout = owner.overlayLayout;
            if (overlayLayout != null) {
                WeakHashMap map = ViewRegistry.views;
                ViewUpdater.update(overlayLayout);
            }
            break;
            
            default:
            owner.currentAnimator = null;
            owner.actionBarContainer.requestLayout();
            break;
        }
    }
}
