package obfuscated;

import androidx.viewpager.widget.ViewPager;

import x.xx.xxx.activity.MediaPreViewActivity;

public final class PreviewPageListener implements ViewPager.OnPageChangeListener {
    public final MediaPreViewActivity activity;

    public PreviewPageListener(MediaPreViewActivity mediaPreViewActivity) {
        this.activity = mediaPreViewActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Records the new index, then releases the video view held in currentVideoView.
     */
    @Override
    public final void onPageSelected(int i) {
        MediaPreViewActivity activity = this.activity;
        activity.currentIndex = i;
        activity.releaseVideoView(activity.currentVideoView);
    }
}
