/*
 * Plain holder of public fields for a toolbar, its title, a window callback and a menu-prepared
 * flag, with no behaviour.
 */
package obfuscated;

import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * Stands for appcompat's ToolbarWidgetWrapper (the members the ClickHandler copy uses; in the
 * real class they are package-private).
 */
public class ToolbarWrapper {
    public Toolbar toolbar;
    public CharSequence title;
    public Window.Callback windowCallback;
    public boolean menuPrepared;
}
