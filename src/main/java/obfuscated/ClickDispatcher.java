/*
 * Click listener that forwards every click to ClickHost.handleClick with the stored host. The
 * variant is stored, but both switch branches make the same call.
 */
package obfuscated;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {

    public final int variant;
    public final ClickHost host;

    public ClickDispatcher(ClickHost host, int variant) {
        this.variant = variant;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ClickHost host = this.host;
        // Every variant forwards the click to the host.
        switch (this.variant) {
            case 0:
                ClickHost.handleClick(host);
                return;
            default:
                ClickHost.handleClick(host);
                return;
        }
    }
}
