package obfuscated;

import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;

public final class ActionProviderAdapter extends lp0 implements ActionProvider.VisibilityListener {
    public d2 listener;

    protected ActionProviderAdapter() {
        super(null, null);
    }

    @Override
    public final boolean a() {
        return this.b.isVisible();
    }

    @Override
    public final View b(MenuItem menuItem) {
        return this.b.onCreateActionView(menuItem);
    }

    @Override
    public final boolean c() {
        return this.b.overridesItemVisibility();
    }

    @Override
    public final void onActionProviderVisibilityChanged(boolean z) {
        d2 listener = this.listener;
        // Without a listener, the visibility change is dropped.
        if (listener != null) {
            ep0 menu = ((kp0) ((ContentInfoWrapper) listener).n).n;
            menu.h = true;
            menu.p(true);
        }
    }

    public void setVisibilityListener(d2 listener) {
        this.listener = listener;
        // Registers this adapter with the provider only while a listener is set. Clearing the
        // listener passes null, so callbacks stop.
        ActionProviderAdapter actionProviderAdapter = listener != null ? this : null;
        this.b.setVisibilityListener(actionProviderAdapter);
    }
}
