/*
 * Carries one untyped reference, delegate, which a posted task reads to reach its dropdown
 * delegate.
 */
package obfuscated;

/**
 * Stands for the anonymous listener of DropdownMenuEndIconDelegate that posts TaskRunnable 8:
 * delegate is its DropdownDelegate.
 */
public abstract class DropdownRunnableHost {
    public Object delegate;
}
