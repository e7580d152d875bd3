/*
 * Single-method callback that receives the MenuModel whose menu changed.
 */
package obfuscated;

/**
 * Stands for androidx.appcompat.view.menu.MenuBuilder.Callback: onMenuChanged =
 * onMenuModeChange(MenuBuilder).
 */
public interface MenuCallback {

    void onMenuChanged(MenuModel menu);
}
