/*
 * Inflates a full-screen input panel once, in the constructor. showDialog fills in the title,
 * warning, hint, value and length limit, adds the panel to the given root and animates the content
 * in. A tap on the background, cancel or confirm dismisses it, and only confirm first passes the
 * trimmed text to the listener. dismiss removes the panel from the root it was last shown in.
 */
package obfuscated;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Text input panel laid over a screen's root layout (input_view_layout): a title, the current
 * value, an optional hint and warning, and a length limit. OK gives the text to the listener.
 */
public class InputDialogView extends RelativeLayout implements View.OnClickListener {
    public final EditText inputEdit;
    /**
     * The root the panel was last added to; it stays null until the first show, and dismiss then
     * removes nothing.
     */
    public ViewGroup container;
    public TextEditListener listener;

    public InputDialogView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        LayoutInflater.from(context).inflate(LayoutRes.input_view_layout, this);
        inputEdit = findViewById(IdRes.inputEdit);
        findViewById(IdRes.bgLayout).setOnClickListener(this);
        findViewById(IdRes.cancelBtn).setOnClickListener(this);
        findViewById(IdRes.confirmBtn).setOnClickListener(this);
    }

    public void show(ViewGroup root, String title, String value, String hint, int maxLength, TextEditListener listener) {
        // Shortcut with no warning and single-line input.
        showDialog(root, title, value, hint, null, maxLength, true, listener);
    }

    public void showDialog(ViewGroup root, String title, String value, String hint, String warning, int maxLength, boolean singleLine, TextEditListener listener) {
        this.container = root;
        this.listener = listener;
        ((TextView) findViewById(IdRes.titleText)).setText(title);
        TextView warningText = findViewById(IdRes.msgText);
        warningText.setText(warning);
        // The warning row is shown only when AppUtils.isNotEmpty accepts the text.
        warningText.setVisibility(AppUtils.isNotEmpty(warning) ? VISIBLE : GONE);
        inputEdit.setSingleLine(singleLine);
        // Replaces any earlier filters, so repeated shows don't stack limits. It is set before
        // setText, which runs the filters, so a longer value is cut to maxLength.
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        inputEdit.setHint(hint);
        inputEdit.setText(value);
        // Puts the cursor at the end of the loaded value.
        inputEdit.setSelection(inputEdit.getText().length());
        // A view that still has a parent cannot be added again, so a second show needs a dismiss
        // in between.
        root.addView(this);
        findViewById(IdRes.contentLayout).startAnimation(AnimationUtils.loadAnimation(getContext(), TransitionResources.push_bottom_in));
        inputEdit.requestFocus();
    }

    public void dismiss() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(inputEdit.getWindowToken(), 0);
        if (container != null) {
            container.removeView(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes.confirmBtn && listener != null) {
            listener.onTextChanged(inputEdit.getText().toString().trim());
        }
        dismiss();
    }
}
