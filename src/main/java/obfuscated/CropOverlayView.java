/*
 * Dims the view around a centred square whose side is the width minus the horizontal padding on
 * both sides, then outlines that square in white.
 */
package obfuscated;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

public final class CropOverlayView extends View {
    public final int borderColor = Color.parseColor("#FFFFFF");
    public final Paint paint;
    /**
     * One density-independent pixel converted to screen pixels for the border stroke.
     */
    public int borderWidth = (int) TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    public int horizontalPadding;
    public int squareSize;
    public int verticalPadding;

    public CropOverlayView(Context context) {
        super(context, null, 0);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = this.getWidth();
        int height = this.getHeight();

        // The square's side and its top and bottom margins are recomputed on every draw; for a
        // 1080 x 1920 view with padding 90 the side is 900 and the vertical margin is (1920 - 900)
        // / 2 = 510.
        this.squareSize = width - this.horizontalPadding * 2;
        this.verticalPadding = (height - this.squareSize) / 2;

        paint.setColor(Color.parseColor("#aa000000"));
        paint.setStyle(Paint.Style.FILL);

        // Four dim rectangles: full-height strips on the left and right, then top and bottom bands
        // between them, so no area is painted twice.
        canvas.drawRect(0, 0, this.horizontalPadding, this.getHeight(), paint);
        canvas.drawRect(this.getWidth() - this.horizontalPadding, 0, this.getWidth(), this.getHeight(), paint);
        canvas.drawRect(this.horizontalPadding, 0, this.getWidth() - this.horizontalPadding, this.verticalPadding, paint);
        canvas.drawRect(this.horizontalPadding, this.getHeight() - this.verticalPadding, this.getWidth() - this.horizontalPadding, this.getHeight(), paint);

        paint.setColor(this.borderColor);
        paint.setStrokeWidth(this.borderWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawRect(
                this.horizontalPadding,
                this.verticalPadding,
                this.getWidth() - this.horizontalPadding,
                this.getHeight() - this.verticalPadding,
                paint
        );
    }

    public void setHorizontalPadding(int pad) {
        this.horizontalPadding = pad;
    }
}
