/*
 * Shows a zoomable image with a crop overlay stacked on top of it, both filling this layout. The
 * horizontal padding is converted from dp to px and passed to both children so they share one
 * inset.
 */
package x.xx.xxx.view.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;

import obfuscated.CropOverlayView;
import obfuscated.ZoomImageView;

/**
 * 头像 滑动 缩放 布局容器
 */
public class ClipImageLayout extends RelativeLayout {
    /**
     * 缩放图片控件
     */
    public final ZoomImageView zoomImageView;

    /**
     * 水平方向与View的边距
     */
    public int horizontalPadding = 0;

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        zoomImageView = new ZoomImageView(context);
        CropOverlayView cropOverlayView = new CropOverlayView(context);

        // 计算padding的px
        horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources()
                        .getDisplayMetrics());

        // Both children fill this layout and share one coordinate space.
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        this.addView(zoomImageView, lp);
        // The overlay is added second, so it draws above the image and sits at child index 1,
        // which setHorizontalPadding relies on.
        this.addView(cropOverlayView, lp);

        // horizontalPadding is still 0 at this point, so both children start with no inset until
        // setHorizontalPadding is called.
        zoomImageView.setHorizontalPadding(horizontalPadding);
        cropOverlayView.setHorizontalPadding(horizontalPadding);
    }

    /**
     * 对外公布设置边距的方法,单位为dp
     */
    public void setHorizontalPadding(int horizontalPadding) {
        // The argument is in dp and is converted with the screen density, truncated to whole
        // pixels; for example 20 dp at density 2.0 gives 40 px.
        this.horizontalPadding = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, horizontalPadding, getResources().getDisplayMetrics());
        zoomImageView.setHorizontalPadding(this.horizontalPadding);
        ((CropOverlayView) getChildAt(1)).setHorizontalPadding(this.horizontalPadding);
    }

    /**
     * 设置要显示的图片
     *
     * @param resId 图片 资源id
     */
    public void setImageResource(int resId) {
        zoomImageView.setImageResource(resId);
    }

    /**
     * 获取 ZoomImageView
     */
    public ZoomImageView getZoomImageView() {
        return zoomImageView;
    }
}
