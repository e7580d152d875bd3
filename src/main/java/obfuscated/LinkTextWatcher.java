/*
 * Routes afterTextChanged to one handler per kind, casting target to that kind's screen, dialog or
 * view. The two amount fields are mirrored as a USDT figure, the works content drives topic
 * suggestions, the donate field loses leading zeros, and a LinkTextView's tags become tappable.
 * The before and on-change callbacks do nothing. All work therefore runs once the Editable holds
 * its new text, which lets the handlers edit it or add spans to it.
 */
package obfuscated;

import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import x.xx.xxx.activity.AddWorksActivity;
import x.xx.xxx.activity.OtherWorksActivity;
import x.xx.xxx.view.LinkTextView;

import android.text.Editable;
import android.text.TextWatcher;

import x.xx.xxx.activity.RechargeActivity;
import x.xx.xxx.activity.UsdtActivity;

/**
 * Text watchers of the app's input fields; kind selects the field: 3 the works screen's text, 4 the
 * recharge amount, 5 the withdraw amount (both shown again in USDT, fixed rate 7, in the screen's
 * uText, blank while the field is empty), 6 the donate amount, 7 a LinkTextView.
 */
public final class LinkTextWatcher implements TextWatcher {
    public final int kind;
    public final Object target;

    public LinkTextWatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Divides the parsed amount by 7 as a float and prints two decimals. An amount of 70 gives
     * "10.00Usdt" and an amount of 10 gives "1.43Usdt"; an empty field gives "".
     */
    public static String toUsdt(Editable s) {
        return s.length() == 0 ? "" : String.format("%.2fUsdt", AmountClickListener.toAmount(s.toString()) / 7.0F);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any kind not listed here falls to default and does nothing.
        switch (kind) {
            case 4:
                ((RechargeActivity) target).usdtText.setText(toUsdt(s));
                return;
            case 5:
                ((UsdtActivity) target).balanceText.setText(toUsdt(s));
                return;
            case 3:
                onWorksContentChanged((AddWorksActivity) target, s);
                return;
            case 6:
                onDonateCountChanged((DonateDialog) target, s);
                return;
            case 7:
                onLinkTextChanged((LinkTextView) target, s);
                return;
            default:
        }
    }


    // Kinds 3, 6 and 7 (the works screen's text, the donate amount, a LinkTextView): what
    // afterTextChanged does for them.

    /**
     * Kind 3, AddWorksActivity's content: the topic list shows only while a "#topic" is being
     * typed at the cursor and suggestions are there (works/topics, TaskCallback 25); text set by
     * picking a topic is skipped once.
     */
    public static void onWorksContentChanged(AddWorksActivity activity, Editable s) {
        // Clearing the flag here means that only the one change following a topic pick is skipped.
        if (activity.skipNextLoad) {
            activity.skipNextLoad = false;
            return;
        }
        // The cursor position is passed so that only the tag at the cursor counts; null means no
        // tag is being typed there.
        String topic = AddWorksActivity.parseTopicTag(activity, s.toString(), activity.editText.getSelectionStart());
        // topicList still holds the previous answer at this point, so visibility follows the last
        // suggestions while the request below asks for ones matching the new topic.
        boolean show = topic != null && !activity.topicList.isEmpty();
        activity.topicRecycler.setVisibility(show ? View.VISIBLE : View.GONE);
        if (topic != null) {
            HashMap params = new HashMap();
            params.put("name", topic);
            HttpClient.request("works/topics", params, new TaskCallback(activity, topic, 25));
        }
    }

    /**
     * Kind 6, DonateDialog's amount: leading zeros are dropped, so the field holds a plain count.
     */
    public static void onDonateCountChanged(DonateDialog dialog, Editable s) {
        // Removes one character per call, but the deletion changes the text and re-enters
        // afterTextChanged. So "007" becomes "07" and then "7", and a lone "0" leaves the field
        // empty.
        if (s.length() > 0 && s.charAt(0) == '0') {
            s.delete(0, 1);
        }
    }

    /**
     * Kind 7, a LinkTextView: records that its text changed after construction, and makes each
     * "#tag" a link (in the view's link colour) that opens the tag's works list.
     */
    public static void onLinkTextChanged(LinkTextView view, Editable s) {
        // Set on every change, including ones that add no tags.
        view.textChanged = true;
        // \S+ runs to the next whitespace, so trailing punctuation is part of the tag. For
        // example, "#cat, dog" links "#cat," with the name "cat,". The span covers the # as well.
        Matcher tag = Pattern.compile("#(\\S+)").matcher(s);
        while (tag.find()) {
            String name = tag.group(1);
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after a tag out of its
            // link.
            s.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    widget.getContext().startActivity(new Intent(widget.getContext(), OtherWorksActivity.class).putExtra("tag", name));
                }
            }, tag.start(), tag.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // Without a LinkMovementMethod the spans are drawn but taps never reach onClick.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
