/*
 * One shared instance, current, carries a single flag that is written and read without any
 * synchronization.
 */
package obfuscated;

/**
 * Whether the works pager's screen is in the foreground (WorksViewActivity sets it on resume and
 * pause; WorksAdapter logs it when a page attaches).
 */
public final class PageState {
    public static final PageState current = new PageState();
    public boolean visible;
}
