/*
 * Forwards a view click to ClickHost.handleClick with the stored target; since default and case 0
 * share one branch, every type value takes that path.
 */
package obfuscated;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

    public final int type;
    public final ClickHost target;

    public ClickForwarder(ClickHost target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (type) {
            default:
            case 0:
                ClickHost.handleClick(target, v);
        }
    }
}
