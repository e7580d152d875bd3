/*
 * Keeps one Matrix that maps the drawable onto the view, and only three paths change it: onLayout
 * fits a new image, the scale and scroll detectors apply gestures to it, and keepSquareCovered
 * corrects it after every gesture. The square is the view's width minus horizontalPadding on each
 * side, centred vertically, so the padding has to be set before layout. clip() renders the view
 * and crops out that square.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * The image of the avatar clipper (ClipImageLayout): it can be dragged and pinch-zoomed, always
 * covers the centred square that CropOverlayView outlines, and clip() gives that square.
 */
public class ZoomImageView extends ImageView {
    /**
     * Every change to this matrix is followed by setImageMatrix, so the view redraws with the new
     * mapping.
     */
    public final Matrix imageMatrix = new Matrix();
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector gestureDetector;
    public int horizontalPadding;
    /**
     * Remembers the last drawable that onLayout fitted, so a relayout with the same drawable and
     * unchanged bounds keeps the user's zoom and offset.
     */
    public Drawable fittedDrawable;

    public ZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The factor is relative to the previous scale event, so successive events
                // multiply together. The focus point stays fixed on screen.
                imageMatrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepSquareCovered();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // The distances are the previous position minus the current one, so they are
                // negated to make the image follow the finger.
                imageMatrix.postTranslate(-distanceX, -distanceY);
                keepSquareCovered();
                return true;
            }
        });
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Both detectors see every event. Returning true keeps the rest of the gesture coming to
        // this view.
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Drawable drawable = getDrawable();
        // A new image (or size) starts centred and scaled to just cover the square.
        if (drawable != null && getWidth() > 0 && (changed || drawable != fittedDrawable)) {
            fittedDrawable = drawable;
            float square = getWidth() - horizontalPadding * 2;
            // Example: a width of 1080 with padding 40 gives a square of 1000. A 2000 by 1000
            // drawable then gets max(0.5, 1.0) = 1.0, so the height fills the square and the width
            // overflows it.
            float scale = Math.max(square / drawable.getIntrinsicWidth(), square / drawable.getIntrinsicHeight());
            imageMatrix.setScale(scale, scale);
            // Continuing the example with a view height of 1600, the offset is ((1080 - 2000) / 2,
            // (1600 - 1000) / 2) = (-460, 300), which centres the image.
            imageMatrix.postTranslate((getWidth() - drawable.getIntrinsicWidth() * scale) / 2,
                    (getHeight() - drawable.getIntrinsicHeight() * scale) / 2);
            setImageMatrix(imageMatrix);
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // The new layout pass reaches onLayout, where the drawable no longer equals
        // fittedDrawable, so the image is refitted even when the bounds have not changed.
        requestLayout();
    }

    /**
     * Scales up and moves the image back so that no edge of the square shows background.
     */
    public void keepSquareCovered() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float square = getWidth() - horizontalPadding * 2;
        // Same square as in onLayout and clip. A height of 1600 with a square of 1000 puts its top
        // at 300.
        float squareTop = (getHeight() - square) / 2;
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(rect);
        // grow > 1 means the image is narrower or shorter than the square. Example: a mapped 800
        // by 1200 image gives max(1.25, 0.83) = 1.25 and becomes 1000 by 1500.
        float grow = Math.max(square / rect.width(), square / rect.height());
        if (grow > 1) {
            imageMatrix.postScale(grow, grow, getWidth() / 2f, getHeight() / 2f);
            rect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            imageMatrix.mapRect(rect);
        }
        // After the growth step, both sides of the image are at least the square's size, so at
        // most one term on each axis is non-zero. Example: with padding 40 and rect.left at 100,
        // min(0, -60) shifts the image left by 60 so its edge meets the square.
        float dx = Math.min(0, horizontalPadding - rect.left) + Math.max(0, horizontalPadding + square - rect.right);
        float dy = Math.min(0, squareTop - rect.top) + Math.max(0, squareTop + square - rect.bottom);
        imageMatrix.postTranslate(dx, dy);
        setImageMatrix(imageMatrix);
    }

    /**
     * The part of the image inside the square, as shown.
     */
    public Bitmap clip() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        int square = getWidth() - horizontalPadding * 2;
        // With width 1080, padding 40 and height 1600, this crops a 1000 by 1000 square at (40,
        // 300). A view shorter than the square makes createBitmap throw IllegalArgumentException.
        return Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - square) / 2, square, square);
    }
}
