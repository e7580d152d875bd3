/*
 * Turns a row click into a profile choice: the clicked row's tag indexes the owner's item list.
 */
package obfuscated;

import android.view.View;

/**
 * Row clicks of a list panel; kind 26 is the claimable-profile list (ProfileItemAdapter in an
 * ActionOwner): the panel closes and the picked profile goes to the ClaimSelectionListener.
 */
public final class DispatchListener implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public DispatchListener(Object owner, Object target, int kind) {
        this.owner = owner;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The owner must be an ActionOwner and the target a ClaimSelectionListener, or these casts
        // throw.
        ActionOwner panel = (ActionOwner) owner;
        // Each row must carry its Integer position as its tag; a tag outside the list throws.
        UserInfo user = (UserInfo) panel.items.get((Integer) view.getTag());
        // The panel closes before the confirm dialog is shown.
        panel.dismiss();
        ((ClaimSelectionListener) target).showConfirmDialog(user);
    }
}
