/*
 * Builds a donation dialog that fades in its background, slides its content up, and lets the user
 * pick a preset amount or type one before sending it to the server. setupViews inflates the layout
 * and wires the close button, background, buy button, donate button and preset item views to
 * DonateClickListener with action codes 0 to 4. donate checks the amount against the current
 * user's balance, shows the activity's loading state and posts the request with objectId and
 * payType. objectId and payType are read only when donate runs, so they must be set before then.
 */
package obfuscated;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.util.HashMap;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.DonateItemView;

public final class DonateDialog extends BaseDialog {

    public String objectId;
    public int payType;
    public EditText countInput;

    @Override
    public final void setupViews() {
        rootView = LayoutInflater.from(activity).inflate(LayoutRes.donate_dialog_layout, null);

        contentView = rootView.findViewById(IdRes.contentLayout);
        backgroundLayout = rootView.findViewById(IdRes.bgLayout);
        // The background fades from fully transparent to opaque over fadeDuration while the
        // content slides in below.
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(fadeDuration);
        backgroundLayout.startAnimation(animation);
        // The content starts shifted down by its own full height (1.0 relative to self) and moves
        // to its resting place over slideDuration.
        animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        animation.setDuration(slideDuration);
        contentView.startAnimation(animation);
        rootView.findViewById(IdRes.closeBtn).setOnClickListener(new DonateClickListener(this, 0));
        backgroundLayout.setOnClickListener(new DonateClickListener(this, 1));
        Button buyButton = rootView.findViewById(IdRes.buyBtn);
        buyButton.setOnClickListener(new DonateClickListener(this, 2));
        // The label takes the form "(balanceText:balance) rechargeText", using the current user's
        // balance at the moment the dialog is built; it is not refreshed later in this class.
        buyButton.setText(String.format("(%s:%s) %s", activity.getString(StringRes.balance), XApplication.instance.userEntity.balance, activity.getString(StringRes.recharge)));
        countInput = rootView.findViewById(IdRes.countEdit);
        SpannableString hint = new SpannableString(activity.getString(StringRes.donate_count_hint));
        // The hint is drawn at 14 across its whole length, and the true flag makes that size
        // density-independent rather than raw pixels.
        hint.setSpan(new AbsoluteSizeSpan(14, true), 0, hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        countInput.setHint(new SpannableString(hint));
        // Long-click and text selection are turned off on the count field, and a custom selection
        // action mode callback is attached as well.
        countInput.setLongClickable(false);
        countInput.setTextIsSelectable(false);
        countInput.setCustomSelectionActionModeCallback(new SelectionActionCallback(2, this));
        countInput.addTextChangedListener(new LinkTextWatcher(6, this));
        rootView.findViewById(IdRes.donateBtn).setOnClickListener(new DonateClickListener(this, 3));

        // The view ids and amounts are paired by index, so both arrays must keep six entries to
        // match the loop bound; for example, the third preset view shows 69.
        int[] countViewIds = {IdRes.dCountView1, IdRes.dCountView2,
            IdRes.dCountView3, IdRes.dCountView4, IdRes.dCountView5, IdRes.dCountView6};
        int[] counts = {3, 12, 69, 169, 510, 999};
        for (int i = 0; i < 6; i++) {
            DonateItemView itemView = rootView.findViewById(countViewIds[i]);
            itemView.setCount(counts[i], null);
            // All six presets get the same action code 4.
            itemView.setOnClickListener(new DonateClickListener(this, 4));
        }
    }

    public final void donate(int count) {
        // An amount above the balance shows a not-enough-balance toast and sends nothing, while an
        // amount equal to the balance goes through; with a balance of 100, 100 is sent but 101
        // stops here.
        if (count > XApplication.instance.userEntity.balance) {
            Toast.makeText(activity, StringRes.not_balance, Toast.LENGTH_LONG).show();
            return;
        }

        ((BaseActivity) activity).showLoading();

        // Every parameter is sent as a string: money is the count, obj is objectId, and type is
        // payType; a null objectId becomes the text "null".
        HashMap<String, String> params = new HashMap<>();
        params.put("money", String.valueOf(count));
        params.put("obj", String.valueOf(objectId));
        params.put("type", String.valueOf(payType));

        HttpClient.post("donate/d", params,
            new ModeDispatcher(16, this));
    }

    protected DonateDialog() {
        super(null);
    }

    public DonateDialog(Context context) {
        super(context);
    }
}
