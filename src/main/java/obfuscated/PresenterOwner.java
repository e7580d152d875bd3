/*
 * Contract for objects that take a menu presenter callback to report to.
 */
package obfuscated;

import androidx.appcompat.view.menu.MenuPresenter;

public interface PresenterOwner {
   void setPresenterCallback(MenuPresenter.Callback callback);
}
