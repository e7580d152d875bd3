/*
 * One listener class serves several wallet buttons, and the kind fixed at construction picks which
 * screen every tap starts. Each tap starts a new activity from an explicit intent with no extras.
 */
package obfuscated;

import android.content.Intent;
import android.view.View;

import x.xx.xxx.activity.RechargeActivity;
import x.xx.xxx.activity.UsdtActivity;
import x.xx.xxx.activity.WalletActivity;

/**
 * The wallet's buttons: 0 recharge opens RechargeActivity, any other value (withdraw) opens
 * UsdtActivity.
 */
public final class WalletButtonListener implements View.OnClickListener {
    public final WalletActivity activity;
    public final int kind;

    public WalletButtonListener(WalletActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Every kind except 0 takes the default branch, so 1 and 7 both open UsdtActivity.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                return;
            default:
                activity.startActivity(new Intent(activity, UsdtActivity.class));
        }
    }
}
