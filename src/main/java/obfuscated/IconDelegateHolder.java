/*
 * Carries one untyped delegate reference that posted end-icon tasks read to reach their delegate.
 */
package obfuscated;

/**
 * Stands for the anonymous listeners of material's text-field end-icon delegates
 * (PasswordToggle, DropdownMenu, ClearText; package-private): delegate is the delegate they belong
 * to (TaskRunnable 7, 9, 10).
 */
public abstract class IconDelegateHolder {
    public Object delegate;
}
