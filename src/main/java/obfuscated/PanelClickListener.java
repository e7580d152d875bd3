/*
 * Routes the recharge panel's button taps by kind. A confirm tap turns the panel's order into a
 * server query whose answer goes to a ModeDispatcher bound to the same panel; any other tap closes
 * the panel.
 */
package obfuscated;

import android.view.View;

import java.util.HashMap;

/**
 * Buttons of the recharge order panel: 1 confirm ("I have paid") asks the server for the order's
 * state (answered by ModeDispatcher 3: pending keeps the panel, paid or failed close it), any
 * other value (close) dismisses the panel.
 */
public final class PanelClickListener implements View.OnClickListener {
    public final CommentDialog panel;
    public final int kind;

    public PanelClickListener(CommentDialog panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1: {
                // The order is named by its payment address, the one value of it the panel holds.
                HashMap<String, String> params = new HashMap<>();
                // panel.orderInfo must be set before a confirm tap, or this throws
                // NullPointerException.
                params.put("address", panel.orderInfo.address);
                ((BaseActivity) panel.getContext()).showLoading();
                HttpClient.post("orders/query", params, new ModeDispatcher(3, panel));
                return;
            }
            default:
                panel.dismissPanel();
        }
    }
}
