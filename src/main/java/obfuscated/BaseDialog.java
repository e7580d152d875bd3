/*
 * Subclasses build their views in setupViews, and open then attaches rootView over the activity's
 * content at full size. dismissDialog animates the background and the content together. It removes
 * rootView once the longer of the two animations has ended.
 */
package obfuscated;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * A bottom panel laid over an activity's content: setupViews builds rootView (with contentView
 * sliding up and backgroundLayout fading in), open adds it to the screen, dismissDialog slides it
 * out and removes it.
 */
public abstract class BaseDialog {
    public final Activity activity;
    public View rootView;
    public View contentView;
    public View backgroundLayout;
    public long fadeDuration = 200L;
    public long slideDuration = 300L;

    protected BaseDialog(Context context) {
        // The context must be an Activity, or the cast throws ClassCastException.
        this.activity = (Activity) context;
    }

    public abstract void setupViews();

    public void open() {
        // setupViews must set rootView here, and dismissDialog later also needs contentView and
        // backgroundLayout to be set.
        setupViews();
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(rootView,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismissDialog() {
        Animation fade = new AlphaAnimation(1.0f, 0.0f);
        fade.setDuration(fadeDuration);
        backgroundLayout.startAnimation(fade);
        // Moves the content down from its place by its own full height.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        slide.setDuration(slideDuration);
        // Holds the content at its end position until the view is removed, so it does not jump
        // back for a frame.
        slide.setFillAfter(true);
        contentView.startAnimation(slide);
        // Waits for the longer duration before removing the root, which is 300 ms with the
        // defaults.
        rootView.postDelayed(() -> {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            // The parent check lets a second dismiss, or one after the view was already removed,
            // pass without error.
            if (parent != null) {
                parent.removeView(rootView);
            }
        }, Math.max(fadeDuration, slideDuration));
    }
}
