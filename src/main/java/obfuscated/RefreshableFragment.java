/*
 * Base for fragments with a settable Reloader whose reload call refreshes the page.
 */
package obfuscated;

/**
 * A page whose controller reloads its content (ModeDispatcher.refresh).
 */
public abstract class RefreshableFragment extends BaseFragment {
    public Reloader controller;

    public interface Reloader {
        void reload();
    }
}
