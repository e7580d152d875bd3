/*
 * Collects a withdrawal amount and a USDT account, then submits a withdrawal request. onCreate
 * sets the header, wires the withdraw button and restricts the amount field. submitWithdraw runs
 * three checks in order: minimum amount, balance and account length. Only when all pass does it
 * hide the keyboard and post drawcash/apply with WithdrawCallback.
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

import obfuscated.BaseActivity;
import obfuscated.ButtonClickListener;
import obfuscated.ColorRes;
import obfuscated.HttpClient;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.LinkTextWatcher;
import obfuscated.SelectionActionCallback;
import obfuscated.StringRes;
import obfuscated.WithdrawCallback;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;

public class UsdtActivity extends BaseActivity {
    
    public EditText amountEdit;
    public EditText accountEdit;
    public TextView balanceText;
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_usdt);
        
        HeaderView headerView = (HeaderView) findViewById(IdRes.headerView);
        headerView.setRightTextColor(ColorRes.black_color1);
        headerView.setTitle(StringRes.withdraw);
        // WithdrawCallback is both the header listener here and the reply handler in
        // submitWithdraw.
        headerView.setHeaderListener(new WithdrawCallback(this));
        
        findViewById(IdRes.withdrawBtn).setOnClickListener(new ButtonClickListener(12, this));
        
        accountEdit = (EditText) findViewById(IdRes.accountEdit);
        balanceText = (TextView) findViewById(IdRes.uText);
        amountEdit = (EditText) findViewById(IdRes.countEdit);
        
        SpannableString hint = new SpannableString(getString(StringRes.withdraw_hint));
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        hint.setSpan(sizeSpan, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountEdit.setHint(new SpannableString(hint));
        
        amountEdit.setLongClickable(false);
        amountEdit.setTextIsSelectable(false);
        amountEdit.setCustomSelectionActionModeCallback(new SelectionActionCallback(1, this));
        amountEdit.addTextChangedListener(new LinkTextWatcher(5, this));
    }
    
    public static void submitWithdraw(UsdtActivity activity, int amount) {
        // Example: 199 is refused with the minimum-amount toast; 200 moves on to the balance
        // check.
        if (amount < 200) {
            Toast.makeText(activity, StringRes.withdraw_count_limit, Toast.LENGTH_LONG).show();
            return;
        }
        // The integer amount is compared with the balance. For example, 250 against a balance of
        // 249.5 is rejected. With no user entity there is no balance, and the amount is rejected.
        if (XApplication.instance.userEntity == null || amount > XApplication.instance.userEntity.balance) {
            Toast.makeText(activity, StringRes.withdraw_count_than_balance, Toast.LENGTH_LONG).show();
            return;
        }
        // Spaces are stripped before the length test, so "ab cd" counts as 4 characters; at least
        // 20 are required.
        String account = activity.accountEdit.getText().toString().replace(" ", "");
        if (account.length() < 20) {
            Toast.makeText(activity, StringRes.please_input_usdt_id, Toast.LENGTH_LONG).show();
            return;
        }
        activity.hideKeyboard();
        HashMap params = new HashMap();
        // money is the integer amount and getAccount the account string with its spaces removed.
        params.put("money", amount);
        params.put("getAccount", account);
        activity.showLoading();
        HttpClient.post("drawcash/apply", params, new WithdrawCallback(activity));
    }
}
