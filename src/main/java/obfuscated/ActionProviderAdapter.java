/*
 * Adapts the androidx ActionProvider visibility-listener contract onto mInner, the provider held
 * by ActionProviderWrapper. Visibility checks, action-view creation and override checks are
 * delegated straight to mInner. setVisibilityListener stores an androidx listener and registers
 * this adapter with mInner, and onActionProviderVisibilityChanged relays each change back to that
 * stored listener.
 */
package obfuscated;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public final class ActionProviderAdapter extends ActionProviderWrapper implements ActionProvider.VisibilityListener {
    public androidx.core.view.ActionProvider.VisibilityListener mListener;

    protected ActionProviderAdapter() {
        super(null, null);
    }

    @Override
    public final boolean isVisible() {
        return this.mInner.isVisible();
    }

    @Override
    public final View onCreateActionView(MenuItem menuItem) {
        return this.mInner.onCreateActionView(menuItem);
    }

    @Override
    public final boolean overridesItemVisibility() {
        return this.mInner.overridesItemVisibility();
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean isVisible) {
        androidx.core.view.ActionProvider.VisibilityListener listener = this.mListener;
        // With no listener set, the visibility change is dropped.
        if (listener != null) {
            listener.onActionProviderVisibilityChanged(isVisible);
        }
    }

    public void setVisibilityListener(androidx.core.view.ActionProvider.VisibilityListener listener) {
        this.mListener = listener;
        // This adapter is registered with mInner only while a listener is set; clearing the
        // listener passes null instead.
        this.mInner.setVisibilityListener(listener != null ? this : null);
    }
}
