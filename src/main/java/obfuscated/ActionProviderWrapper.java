/*
 * Wraps a framework ActionProvider in an androidx one and forwards action-view creation to it.
 */
package obfuscated;

import android.content.Context;
import android.view.View;

import androidx.core.view.ActionProvider;

/**
 * Stands for appcompat's package-private MenuItemWrapperICS.ActionProviderWrapper (the members the
 * ActionProviderAdapter copy uses): an androidx ActionProvider wrapping a framework one.
 */
class ActionProviderWrapper extends ActionProvider {
    /**
     * Wrapped framework provider; every call is forwarded to it and nothing is cached here.
     */
    final android.view.ActionProvider mInner;

    ActionProviderWrapper(Context context, android.view.ActionProvider inner) {
        super(context);
        mInner = inner;
    }

    @Override
    public View onCreateActionView() {
        return mInner.onCreateActionView();
    }
}
