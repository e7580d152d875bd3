/*
 * Turns a recharge tap into an amount and passes it to RechargeActivity.submitRecharge. toAmount
 * is also used by the withdraw button in ButtonClickListener.
 */
package obfuscated;

import android.view.View;

import x.xx.xxx.activity.RechargeActivity;

/**
 * The recharge screen's amounts: 0 the recharge button submits the typed amount (blank or not a
 * number counts as 0), any other value a preset tile, which submits its count (the tile's tag).
 */
public final class AmountClickListener implements View.OnClickListener {
    public final RechargeActivity activity;
    public final int kind;

    public AmountClickListener(RechargeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * The whole-number amount typed in a field; blank or not a number gives 0.
     */
    public static int toAmount(String text) {
        try {
            // Surrounding spaces are dropped first: " 50 " gives 50, while "5.5" or "abc" throws
            // and ends as 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                RechargeActivity.submitRecharge(activity, toAmount(activity.amountEdit.getText().toString()));
                return;
            default:
                // The tag is unboxed to int, so every preset tile must carry an Integer tag.
                RechargeActivity.submitRecharge(activity, (Integer) view.getTag());
        }
    }
}
