/*
 * Creates one MainTabs instance per Controller and exposes it as an untyped field.
 */
package obfuscated;

/**
 * Holds what a screen keeps beside its views: for the main screen, its tab pages.
 */
public final class Controller {
    public final Object host = new MainTabs();
}
