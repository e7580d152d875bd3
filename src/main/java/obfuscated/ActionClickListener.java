/*
 * Forwards each click on a view to the ActionOwner by calling owner.performAction() once. Mode 0
 * and every other mode take the same path, so the mode value does not change the result.
 */
package obfuscated;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ActionOwner owner;

    public ActionClickListener(ActionOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                owner.performAction();
                break;
            }
            default: {
                owner.performAction();
                break;
            }
        }
    }
}
