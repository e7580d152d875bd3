/*
 * Both handleClick overloads are static with empty bodies, so calling them has no effect, whether
 * given the host alone or the host and the clicked view.
 */
package obfuscated;

import android.view.View;

/**
 * Stand-in for the click target of ClickDispatcher and ClickForwarder, which
 * no library provides. Only the two static handleClick calls those listeners make are declared; their
 * bodies are not known, so they do nothing.
 */
public abstract class ClickHost {
    public static void handleClick(ClickHost host) {
    }

    public static void handleClick(ClickHost host, View view) {
    }
}
