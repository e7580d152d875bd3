/*
 * SeekBar that checks for an AppCompat theme, loads extra attributes through a helper, keeps the
 * helper's drawable in step with the view's drawable state, and draws the helper's tick marks over
 * the normal track and thumb.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.ThemeUtils;

public final class TintSeekBar extends SeekBar {
    public final TintHelper helper;

    public TintSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, R.attr.seekBarStyle);
        ThemeUtils.checkAppCompatTheme(this, getContext());
        TintHelper helper = new TintHelper(this);
        this.helper = helper;
        helper.loadFromAttributes(attributeSet, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        TintHelper helper = this.helper;
        Drawable drawable = helper.drawable;
        if (drawable != null && drawable.isStateful()) {
            View view = helper.view;
            // setState returns true only when the new state changes how the drawable looks, so a
            // redraw is requested only then.
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.helper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super.onDraw so that the tick marks appear on top of the track and thumb.
        this.helper.drawTickMarks(canvas);
    }
}
