/*
 * Lets the user pick or type a recharge amount and shows its USDT equivalent, using a fixed
 * divisor of 7. onCreate fills six preset items, styles and restricts the amount field, and routes
 * the recharge button and preset taps through AmountClickListener. submitRecharge checks the
 * minimum and posts the order.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.HashMap;

import obfuscated.AmountClickListener;
import obfuscated.AppConfig;
import obfuscated.BaseActivity;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.LinkTextWatcher;
import obfuscated.ModeDispatcher;
import obfuscated.SelectionActionCallback;
import obfuscated.StringRes;

import x.xx.xxx.view.DonateItemView;
import x.xx.xxx.view.HeaderView;

public class RechargeActivity extends BaseActivity {
    
    public EditText amountEdit;
    public TextView usdtText;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_recharge);
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        headerView.setTitle(StringRes.recharge);
        
        findViewById(IdRes.rechargeBtn).setOnClickListener(new AmountClickListener(this, 0));
        
        usdtText = (TextView) findViewById(IdRes.uText);
        amountEdit = (EditText) findViewById(IdRes.countEdit);
        
        SpannableString hint = new SpannableString(getString(StringRes.recharge_count_hint));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        // The 14dp size (true means dip) applies to the hint text only.
        hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(new SpannableString(hint));
        
        amountEdit.setLongClickable(false);
        amountEdit.setTextIsSelectable(false);
        amountEdit.setCustomSelectionActionModeCallback(new SelectionActionCallback(0, this));
        amountEdit.addTextChangedListener(new LinkTextWatcher(4, this));
        
        // countIds and counts are parallel arrays, so item i shows counts[i]; both must stay at
        // length 6 to match the loop bound.
        int[] countIds = {
            IdRes.dCountView1, IdRes.dCountView2, IdRes.dCountView3,
            IdRes.dCountView4, IdRes.dCountView5, IdRes.dCountView6
        };
        int[] counts = {100, 200, 500, 1000, 2000, 5000};
        
        for (int i = 0; i < 6; i++) {
            DonateItemView itemView = (DonateItemView) findViewById(countIds[i]);
            float count = counts[i];
            AppConfig.getInstance();
            // Amounts are converted to USDT at a fixed rate of 7
            String usdtValue = String.format("%.2fUsdt", count / 7.0F);
            // Example: 100 / 7 = 14.2857 formats as "14.29Usdt", and 5000 gives "714.29Usdt".
            itemView.setCount(counts[i], usdtValue);
            itemView.setOnClickListener(new AmountClickListener(this, 1));
        }
    }
    
    public static void submitRecharge(RechargeActivity activity, int amount) {
        // Amounts under 100, the smallest preset, are refused with a toast before anything is
        // sent.
        if (amount < 100) {
            Toast.makeText(activity, StringRes.recharge_count_limit, Toast.LENGTH_LONG).show();
            return;
        }
        activity.hideKeyboard();
        AppConfig.getInstance();
        // Amounts are converted to USDT at a fixed rate of 7
        float usdtAmount = amount / 7.0F;
        HashMap params = new HashMap();
        params.put("money", amount);
        // Example: 700 gives 100.0, sent as usdt "100.00"; money carries the integer amount
        // itself.
        params.put("usdt", String.format("%.2f", usdtAmount));
        activity.showLoading();
        HttpClient.post("orders/create", params, new ModeDispatcher(5, activity));
    }
}
