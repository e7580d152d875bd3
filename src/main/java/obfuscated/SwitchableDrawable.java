/*
 * Wraps a drawable and lets drawEnabled switch it off: while false, drawing, state, visibility and
 * hotspot calls are dropped instead of reaching the wrapped drawable.
 */
package obfuscated;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapperCompat;

public final class SwitchableDrawable extends DrawableWrapperCompat {
    public boolean drawEnabled = true;

    public SwitchableDrawable(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final void draw(Canvas canvas) {
        if (!drawEnabled) return;
        super.draw(canvas);
    }

    @Override
    public final boolean setState(int[] iArr) {
        // Returns false while disabled, reporting that nothing changed. Calls dropped while
        // disabled are not replayed when drawEnabled becomes true again.
        if (!drawEnabled) return false;
        return super.setState(iArr);
    }

    @Override
    public final boolean setVisible(boolean visible, boolean restart) {
        if (!drawEnabled) return false;
        return super.setVisible(visible, restart);
    }

    @Override
    public void setHotspot(float x, float y) {
        if (!drawEnabled) return;
        super.setHotspot(x, y);
    }

    @Override
    public void setHotspotBounds(int left, int top, int right, int bottom) {
        if (!drawEnabled) return;
        super.setHotspotBounds(left, top, right, bottom);
    }
}
