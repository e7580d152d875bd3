/*
 * Loads a SeekBar's indeterminate, progress, thumb and tick-mark drawables from XML attributes,
 * and draws evenly spaced tick marks. loadFromAttributes must run first. It turns bitmap progress
 * drawables into tiled, rounded shapes through tileify and tileifyIndeterminate, then installs the
 * thumb. It then stores the tick mark through setTickMark and tints it with applyTickMarkTint. The
 * tick drawable and its tint settings are shared state that drawTickMarks reads on every call, so
 * ticks appear only when the owning view calls drawTickMarks from its drawing pass.
 */
package obfuscated;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.SeekBar;

import androidx.appcompat.R;
import androidx.appcompat.widget.DrawableUtils;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.graphics.drawable.WrappedDrawable;
import androidx.core.view.ViewCompat;

/**
 * Stands for androidx.appcompat.widget.AppCompatSeekBarHelper with its base AppCompatProgressBarHelper
 * (both package-private in appcompat): only the members TintSeekBar uses. view = mView,
 * drawable = mTickMark.
 */
public final class TintHelper {
    /**
     * Order matters: loadFromAttributes reads index 0 as the indeterminate drawable and index 1 as
     * the progress drawable.
     */
    private static final int[] PROGRESS_TINT_ATTRS = {
            android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable};

    /**
     * The seek bar whose drawables are replaced, and the drawable callback of the tick mark.
     */
    public final SeekBar view;
    /**
     * Current tick mark, replaced by a mutated, wrapped copy once a tint is applied; null means
     * drawTickMarks draws nothing.
     */
    public Drawable drawable;
    private ColorStateList tickMarkTintList = null;
    private PorterDuff.Mode tickMarkTintMode = null;
    /**
     * The has-flags record whether each attribute was present, so an absent attribute leaves the
     * drawable untouched even though the stored value is null.
     */
    private boolean hasTickMarkTint = false;
    private boolean hasTickMarkTintMode = false;
    /**
     * Set by the first bitmap tileify sees; later bitmaps never replace it.
     */
    private Bitmap sampleTile;

    public TintHelper(SeekBar view) {
        this.view = view;
    }

    public void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        // AppCompatProgressBarHelper.loadFromAttributes
        TintTypedArray p = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                PROGRESS_TINT_ATTRS, defStyleAttr, 0);
        // A null result keeps whatever indeterminate drawable the view already had.
        Drawable progress = p.getDrawableIfKnown(0);
        if (progress != null) {
            view.setIndeterminateDrawable(tileifyIndeterminate(progress));
        }
        progress = p.getDrawableIfKnown(1);
        if (progress != null) {
            // The top level is not clipped; only progress and secondaryProgress layers inside a
            // LayerDrawable get clipped.
            view.setProgressDrawable(tileify(progress, false));
        }
        // Typed arrays are pooled, so each one is recycled as soon as it has been read.
        p.recycle();

        TintTypedArray a = TintTypedArray.obtainStyledAttributes(view.getContext(), attrs,
                R.styleable.AppCompatSeekBar, defStyleAttr, 0);
        // Stores the resolved attribute data on the view for attribute inspection.
        ViewCompat.saveAttributeDataForStyleable(view, view.getContext(),
                R.styleable.AppCompatSeekBar, attrs, a.getWrappedTypeArray(), defStyleAttr, 0);
        final Drawable thumb = a.getDrawableIfKnown(R.styleable.AppCompatSeekBar_android_thumb);
        if (thumb != null) {
            view.setThumb(thumb);
        }
        // The tick mark is installed before the tint attributes are read, so the apply inside
        // setTickMark still sees the flags as false; the applyTickMarkTint call after recycle
        // applies the real tint.
        setTickMark(a.getDrawable(R.styleable.AppCompatSeekBar_tickMark));
        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTintMode)) {
            // parseTintMode falls back to the current mode, null here, for an unknown value or the
            // -1 default.
            tickMarkTintMode = DrawableUtils.parseTintMode(
                    a.getInt(R.styleable.AppCompatSeekBar_tickMarkTintMode, -1), tickMarkTintMode);
            hasTickMarkTintMode = true;
        }
        if (a.hasValue(R.styleable.AppCompatSeekBar_tickMarkTint)) {
            tickMarkTintList = a.getColorStateList(R.styleable.AppCompatSeekBar_tickMarkTint);
            hasTickMarkTint = true;
        }
        a.recycle();
        applyTickMarkTint();
    }

    /**
     * The old tick is detached so it stops invalidating the view. The new one reports
     * invalidations to the view, takes the view's layout direction and state, and gets any stored
     * tint. Passing null just removes the ticks.
     */
    private void setTickMark(Drawable tickMark) {
        if (drawable != null) {
            drawable.setCallback(null);
        }
        drawable = tickMark;
        if (tickMark != null) {
            tickMark.setCallback(view);
            DrawableCompat.setLayoutDirection(tickMark, ViewCompat.getLayoutDirection(view));
            if (tickMark.isStateful()) {
                // Without this, a stateful tick would draw its default state until the next state
                // change.
                tickMark.setState(view.getDrawableState());
            }
            applyTickMarkTint();
        }
        view.invalidate();
    }

    private void applyTickMarkTint() {
        // Does nothing unless a tint or tint-mode attribute was present.
        if (drawable != null && (hasTickMarkTint || hasTickMarkTintMode)) {
            // mutate keeps the tint off other drawables that share the same constant state, and
            // wrap lets DrawableCompat tint it on every API level. The field then holds the
            // wrapper, so later calls work on the wrapper.
            drawable = DrawableCompat.wrap(drawable.mutate());
            if (hasTickMarkTint) {
                DrawableCompat.setTintList(drawable, tickMarkTintList);
            }
            if (hasTickMarkTintMode) {
                DrawableCompat.setTintMode(drawable, tickMarkTintMode);
            }
            // Pushes the view's state again so the tint list picks the colour for the current
            // state at once.
            if (drawable.isStateful()) {
                drawable.setState(view.getDrawableState());
            }
        }
    }

    /**
     * Draws max+1 ticks from the left padding edge to the right one, centred vertically. For
     * example, max 4, width 200 and padding 10 on each side give a spacing of 180/4=45, with ticks
     * at x 10, 55, 100, 145 and 190.
     */
    public void drawTickMarks(Canvas canvas) {
        if (drawable != null) {
            final int count = view.getMax();
            // With a max of 0 or 1, no ticks are drawn.
            if (count > 1) {
                final int w = drawable.getIntrinsicWidth();
                final int h = drawable.getIntrinsicHeight();
                // An intrinsic size of -1 gives a 2-pixel extent; an 8-pixel-wide tick gets bounds
                // -4 to 4, centred on the origin.
                final int halfW = w >= 0 ? w / 2 : 1;
                final int halfH = h >= 0 ? h / 2 : 1;
                drawable.setBounds(-halfW, -halfH, halfW, halfH);
                final float spacing = (view.getWidth() - view.getPaddingLeft()
                        - view.getPaddingRight()) / (float) count;
                // The save and restoreToCount pair undoes all the translations, so the caller's
                // canvas is unchanged afterwards.
                final int saveCount = canvas.save();
                canvas.translate(view.getPaddingLeft(), view.getHeight() / 2);
                // The loop is inclusive, so both ends of the track get a tick.
                for (int i = 0; i <= count; i++) {
                    drawable.draw(canvas);
                    canvas.translate(spacing, 0);
                }
                canvas.restoreToCount(saveCount);
            }
        }
    }

    /**
     * Rebuilds a progress drawable so that bitmaps repeat horizontally. Wrappers get their inner
     * drawable replaced in place, layer lists are copied layer by layer, and bitmaps become shapes
     * with a repeating shader. Anything else is returned unchanged. When clip is true, a bitmap's
     * shape is wrapped in a ClipDrawable driven by the level.
     */
    private Drawable tileify(Drawable d, boolean clip) {
        if (d instanceof WrappedDrawable) {
            Drawable inner = ((WrappedDrawable) d).getWrappedDrawable();
            if (inner != null) {
                // The wrapper object is kept; only its content is swapped.
                inner = tileify(inner, clip);
                ((WrappedDrawable) d).setWrappedDrawable(inner);
            }
        } else if (d instanceof LayerDrawable) {
            LayerDrawable background = (LayerDrawable) d;
            final int n = background.getNumberOfLayers();
            Drawable[] outDrawables = new Drawable[n];
            for (int i = 0; i < n; i++) {
                int id = background.getId(i);
                // Only progress and secondaryProgress layers are clipped, since their level shows
                // the filled fraction; other layers stay whole.
                outDrawables[i] = tileify(background.getDrawable(i),
                        (id == android.R.id.progress || id == android.R.id.secondaryProgress));
            }
            LayerDrawable newBg = new LayerDrawable(outDrawables);
            for (int i = 0; i < n; i++) {
                // Ids are copied so layers can still be found by id on the new drawable.
                newBg.setId(i, background.getId(i));
                // The per-layer gravity, size and inset accessors exist only from API 23; below
                // that, the new layers keep their defaults.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    newBg.setLayerGravity(i, background.getLayerGravity(i));
                    newBg.setLayerWidth(i, background.getLayerWidth(i));
                    newBg.setLayerHeight(i, background.getLayerHeight(i));
                    newBg.setLayerInsetLeft(i, background.getLayerInsetLeft(i));
                    newBg.setLayerInsetRight(i, background.getLayerInsetRight(i));
                    newBg.setLayerInsetTop(i, background.getLayerInsetTop(i));
                    newBg.setLayerInsetBottom(i, background.getLayerInsetBottom(i));
                    newBg.setLayerInsetStart(i, background.getLayerInsetStart(i));
                    newBg.setLayerInsetEnd(i, background.getLayerInsetEnd(i));
                }
            }
            return newBg;
        } else if (d instanceof BitmapDrawable) {
            final BitmapDrawable bitmapDrawable = (BitmapDrawable) d;
            final Bitmap tileBitmap = bitmapDrawable.getBitmap();
            if (sampleTile == null) {
                sampleTile = tileBitmap;
            }
            final ShapeDrawable shapeDrawable = new ShapeDrawable(getDrawableShape());
            // REPEAT tiles the bitmap across the width; CLAMP extends its edge pixels vertically.
            final BitmapShader bitmapShader = new BitmapShader(tileBitmap,
                    Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            // Keeps any colour filter the bitmap drawable had.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());
            // Gravity.LEFT with horizontal clipping reveals the shape from the left as the level
            // rises from 0 to 10000.
            return clip ? new ClipDrawable(shapeDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                    : shapeDrawable;
        }
        return d;
    }

    /**
     * Rebuilds an animation so that its frames are tiled and clipped; other drawables pass through
     * unchanged.
     */
    private Drawable tileifyIndeterminate(Drawable d) {
        if (d instanceof AnimationDrawable) {
            AnimationDrawable background = (AnimationDrawable) d;
            final int n = background.getNumberOfFrames();
            AnimationDrawable newBg = new AnimationDrawable();
            newBg.setOneShot(background.isOneShot());
            for (int i = 0; i < n; i++) {
                Drawable frame = tileify(background.getFrame(i), true);
                // 10000 is the full level, so each clipped frame shows completely.
                frame.setLevel(10000);
                newBg.addFrame(frame, background.getDuration(i));
            }
            newBg.setLevel(10000);
            d = newBg;
        }
        return d;
    }

    private Shape getDrawableShape() {
        // Eight radii, an x and a y for each of the four corners, all 5; there is no inner
        // rectangle.
        final float[] roundedCorners = new float[] {5, 5, 5, 5, 5, 5, 5, 5};
        return new RoundRectShape(roundedCorners, null, null);
    }
}
