/*
 * Wallet screen showing the current balance and its USDT value, with buttons for recharge and
 * withdrawal and a header text for trade records. The balance is read in onResume rather than
 * onCreate, so it is shown afresh each time the screen comes back to the front.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import obfuscated.AppConfig;
import obfuscated.BaseActivity;
import obfuscated.ColorRes;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.ModeDispatcher;
import obfuscated.StringRes;
import obfuscated.UserInfo;
import obfuscated.WalletButtonListener;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;

public class WalletActivity extends BaseActivity {
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_wallet);
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        TextView rightText = (TextView) headerView.findViewById(IdRes.header_right_txt);
        // The right header text reuses the header's own click listener and shows the trade-record
        // label; the right button is hidden so only the text appears.
        rightText.setOnClickListener(headerView.clickListener);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(headerView.getResources().getString(StringRes.trade_record));
        headerView.findViewById(IdRes.header_right_btn).setVisibility(View.GONE);
        headerView.setRightViewVisible(true);
        headerView.setRightTextColor(ColorRes.black_color1);
        headerView.setTitle(StringRes.wallet);
        headerView.setHeaderListener(new ModeDispatcher(8, this));
        
        findViewById(IdRes.rechargeBtn).setOnClickListener(new WalletButtonListener(this, 0));
        findViewById(IdRes.withdrawBtn).setOnClickListener(new WalletButtonListener(this, 1));
    }
    
    @Override
    public final void onResume() {
        super.onResume();
        Double balance = 0.0;
        UserInfo userInfo = XApplication.instance.userEntity;
        // Without a user entity the balance stays 0.0, shown as "0.0" and "0.00 Usdt".
        if (userInfo != null) {
            balance = userInfo.balance;
        }
        ((TextView) findViewById(IdRes.moneyText)).setText(String.valueOf(balance));
        // Example: a balance of 70.0 shows "70.0" above "10.00 Usdt".
        TextView usdtText = (TextView) findViewById(IdRes.usdtText);
        AppConfig.getInstance();
        // Balance is shown in USDT at a fixed rate of 7
        usdtText.setText(String.format("%.2f Usdt", balance / 7.0F));
    }
}
