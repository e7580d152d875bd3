/*
 * Hides the topic list of the AddWorksActivity held as target whenever the input loses focus;
 * gaining focus changes nothing.
 */
package obfuscated;

import android.view.View;

import x.xx.xxx.activity.AddWorksActivity;

/**
 * Focus changes of an input; kind 3 is AddWorksActivity's text: the topic list closes when the
 * text loses focus.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final Object target;

    public FocusListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // target must be an AddWorksActivity, or the cast throws ClassCastException.
        if (!hasFocus) {
            ((AddWorksActivity) target).topicRecycler.setVisibility(View.GONE);
        }
    }
}
