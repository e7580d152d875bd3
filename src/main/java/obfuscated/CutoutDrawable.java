/*
 * A Material shape drawable that cuts a rectangular hole in its painted shape. After the shape is
 * drawn, cutoutBounds is filled with a DST_OUT paint, which erases the destination pixels
 * underneath. Erasing to transparency needs an offscreen layer, so draw sets one up before
 * painting. setCutout changes the rectangle and invalidates only when a coordinate actually
 * differs.
 */
package obfuscated;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class CutoutDrawable extends MaterialShapeDrawable {
    public final Paint cutoutPaint;
    public final RectF cutoutBounds;
    public int savedLayer;

    public CutoutDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        // A null appearance model is replaced by a default one.
        super(shapeAppearanceModel == null ? new ShapeAppearanceModel() : shapeAppearanceModel);
        this.cutoutPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        cutoutPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        cutoutPaint.setColor(Color.WHITE);
        // DST_OUT removes destination pixels wherever the source is opaque. The opaque white fill
        // therefore clears the rectangle completely, and the white itself never shows.
        cutoutPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.cutoutBounds = new RectF();
    }

    @Override
    public final void draw(Canvas canvas) {
        Drawable.Callback callback = getCallback();
        if (callback instanceof View) {
            View view = (View) callback;
            // Erasing needs an offscreen layer. A host view gets a hardware layer, and otherwise the
            // canvas saves a layer.
            if (view.getLayerType() != View.LAYER_TYPE_HARDWARE) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            // Keeps the save count so restoreToCount can composite this layer back and drop it.
            this.savedLayer = canvas.saveLayer(0.0f, 0.0f, (float) canvas.getWidth(), (float) canvas.getHeight(), null);
        }
        super.draw(canvas);
        canvas.drawRect(this.cutoutBounds, this.cutoutPaint);
        // Restores only in the branch where saveLayer ran, judged by checking the callback type
        // again after drawing.
        if (!(getCallback() instanceof View)) {
            canvas.restoreToCount(this.savedLayer);
        }
    }

    public final void setCutout(float left, float top, float right, float bottom) {
        RectF rectF = this.cutoutBounds;
        // Comparing the exact float values avoids invalidating when the same rectangle is set
        // again.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
