/*
 * One overlay class with two layouts, chosen once in the constructor by kind. The kind 1 payment
 * views are looked up only for that layout, so they stay null for kind 0. Both panels leave
 * through parentLayout, which whoever adds the panel must set. dismissPanel removes the panel
 * after a slide-out animation; dismiss closes the keyboard and removes it at once.
 */
package obfuscated;

import android.view.inputmethod.InputMethodManager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A panel laid over the bottom of a screen; kind selects it: 0 the comment input
 * (send_comment_layout), 1 the USDT payment panel of a recharge order (pay_usdt_layout: title,
 * amount, address and its QR code, confirm and close).
 */
public class CommentDialog extends RelativeLayout {
    public final int kind;
    /**
     * Nothing in this class sets it; dismissPanel uses it without a null check.
     */
    public ViewGroup parentLayout;
    public OrderInfo orderInfo;
    public View contentLayout;
    public View titleView;
    public TextView addressView;
    public View amountView;
    public View qrCodeView;

    public CommentDialog(Context context, int kind) {
        super(context);
        this.kind = kind;
        if (kind == 1) {
            LayoutInflater.from(context).inflate(LayoutRes.pay_usdt_layout, this);
            contentLayout = findViewById(IdRes.contentLayout);
            titleView = findViewById(IdRes.titleText);
            addressView = findViewById(IdRes.addressText);
            amountView = findViewById(IdRes.amountText);
            qrCodeView = findViewById(IdRes.qrCodeImg);
        } else {
            LayoutInflater.from(context).inflate(LayoutRes.send_comment_layout, this);
        }
    }

    /**
     * Slides the payment panel out and then takes it off its parent.
     */
    public void dismissPanel() {
        // For kind 1 only: contentLayout is null for kind 0, so the startAnimation call below
        // would throw.
        Animation animation = AnimationUtils.loadAnimation(getContext(), TransitionResources.push_bottom_out);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation a) {
            }

            @Override
            public void onAnimationEnd(Animation a) {
                // Posted so the panel is detached after the animation callback returns, not while
                // the parent is still drawing it.
                post(() -> parentLayout.removeView(CommentDialog.this));
            }

            @Override
            public void onAnimationRepeat(Animation a) {
            }
        });
        // Only the inner content slides; the whole panel, backdrop included, leaves its parent
        // afterwards.
        contentLayout.startAnimation(animation);
    }

    // Kind 0, a work's comment input: the adapter side that takes the sent comment, the work, the
    // comment answered (null for a new one), the input and its backdrop.
    public Object submitListener;
    public String objId;
    public CommentData commentData;
    public View inputEdit;
    public View bgLayout;

    /**
     * Hides the keyboard and takes the comment input off its parent.
     */
    public void dismiss() {
        // If inputEdit was never set, the keyboard is left as it is.
        if (inputEdit != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        }
        // Unlike dismissPanel, removal is immediate and does nothing when no parent was set.
        if (parentLayout != null) {
            parentLayout.removeView(this);
        }
    }
}
