/*
 * Gives the app's tab adapter, which lives outside this package, the package-private tab layout
 * field and createTabView of ScrollingTabContainerView. The tab view's getTab and bindTab are
 * reached by name through the single reflective helper invoke.
 */
package androidx.appcompat.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;

import java.lang.reflect.Method;

/**
 * Opens ScrollingTabContainerView's package-private tab layout and tab views to
 * obfuscated.ChildViewAdapter, the app's copy of its tab adapter: the layout that holds the tab
 * views (the container's child only while its tabs are not collapsed to the spinner), a new tab
 * view for the adapter, and, through reflection as the tab view class is private, a tab view's tab
 * and the binding of a recycled one to another tab.
 */
public final class TabViewAccess {
    private TabViewAccess() {
    }

    public static ViewGroup tabLayout(ScrollingTabContainerView container) {
        return container.mTabLayout;
    }

    public static View create(ScrollingTabContainerView container, Object tab) {
        // The true argument asks for a tab view meant for the adapter. A tab that is not an
        // ActionBar.Tab fails the cast with ClassCastException.
        return container.createTabView((ActionBar.Tab) tab, true);
    }

    public static Object tab(View tabView) {
        return invoke(tabView, "getTab", new Class<?>[0]);
    }

    public static void bind(View tabView, Object tab) {
        invoke(tabView, "bindTab", new Class<?>[]{ActionBar.Tab.class}, tab);
    }

    /**
     * getMethod finds only public methods, inherited ones included, of the view's runtime class.
     * setAccessible is still needed because the declaring class is private. Every reflective
     * failure is rethrown unchecked, including an exception thrown by the called method itself,
     * which arrives wrapped as InvocationTargetException.
     */
    static Object invoke(View tabView, String name, Class<?>[] types, Object... args) {
        try {
            Method method = tabView.getClass().getMethod(name, types);
            method.setAccessible(true);
            return method.invoke(tabView, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
