/*
 * Abstract holder whose only state is a public, reassignable callback field, null until set.
 */
package obfuscated;

/**
 * Stands for androidx.appcompat.view.menu.MenuBuilder, whose mCallback is private: callback, told
 * of a menu mode change (changeMenuMode(), TaskRunnable 0).
 */
public abstract class MenuModel {
    public MenuCallback callback;
}
