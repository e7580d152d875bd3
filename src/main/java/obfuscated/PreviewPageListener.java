package obfuscated;

import x.xx.xxx.activity.MediaPreViewActivity;

public final class PreviewPageListener implements PageChangeListener2 {
    public final MediaPreViewActivity activity;

    public PreviewPageListener(MediaPreViewActivity mediaPreViewActivity) {
        this.activity = mediaPreViewActivity;
    }

    @Override
    public final void onPageScrolled(int i, float f) {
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
