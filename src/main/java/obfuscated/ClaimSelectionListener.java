/*
 * showConfirmDialog receives the picked UserInfo; onDismiss carries no data.
 */
package obfuscated;

/**
 * Told by the list of claimable profiles (ActionOwner type 0) which profile was picked, and when
 * the list closes.
 */
public interface ClaimSelectionListener {
    void showConfirmDialog(UserInfo user);

    void onDismiss();
}
