package obfuscated;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Draws the rounded shape, then erases cutoutBounds from it.
 */
public final class CutoutDrawable extends MaterialShapeDrawable {
    public final Paint clearPaint;
    public final RectF cutoutBounds;
    public int saveLayerCount;

    public CutoutDrawable(ShapeAppearanceModel DrawableState) {
        super(DrawableState == null ? new ShapeAppearanceModel() : DrawableState);
        this.clearPaint = new Paint(1);
        clearPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        clearPaint.setColor(-1);
        // DST_OUT with an opaque paint clears the destination under the drawn area.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.cutoutBounds = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Erasing needs an offscreen layer. A host view gets layer type 2, and otherwise the
            // canvas saves a layer.
            if (view.getLayerType() != 2) {
                view.setLayerType(2, null);
            }
        } else {
            this.saveLayerCount = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.cutoutBounds, this.clearPaint);
        // The restore pairs only with the saveLayer made when there was no host view.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.saveLayerCount);
        }
    }

    public final void setCutoutBounds(float f, float f2, float f3, float f4) {
        RectF rectF = this.cutoutBounds;
        // Invalidates only when the bounds actually change.
        if (f != rectF.left || f2 != rectF.top || f3 != rectF.right || f4 != rectF.bottom) {
            rectF.set(f, f2, f3, f4);
            invalidateSelf();
        }
    }
}
