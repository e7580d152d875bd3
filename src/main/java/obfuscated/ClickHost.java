package obfuscated;

import android.view.View;

/**
 * Missing class of the first commit: the click target of ClickDispatcher and ClickForwarder, which
 * no library provides. Only the two static handleClick calls those listeners make are declared; the
 * original bodies are not in the first commit, so they do nothing.
 */
public abstract class ClickHost {
    public static void handleClick(ClickHost host) {
    }

    public static void handleClick(ClickHost host, View view) {
    }
}
