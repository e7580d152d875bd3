/*
 * Keeps the preview activity in step with its ViewPager. Selecting a page stores that page's index
 * in the activity and releases the activity's current video view. The scroll callbacks do nothing.
 */
package obfuscated;

import androidx.viewpager.widget.ViewPager;

import x.xx.xxx.activity.MediaPreViewActivity;

public final class PreviewPageListener implements ViewPager.OnPageChangeListener {
    public final MediaPreViewActivity activity;

    public PreviewPageListener(MediaPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageSelected(int position) {
        MediaPreViewActivity activity = this.activity;
        // The new index is stored before releaseVideoView is called with the activity's current
        // video view.
        activity.currentIndex = position;
        activity.releaseVideoView(activity.currentVideoView);
    }
}
