/*
 * Runs deferred set-up on the first global layout of a view tree. The kind field picks the branch,
 * and target is cast to match it; any kind other than 4 returns without acting.
 */
package obfuscated;

import android.view.ViewTreeObserver;

import x.xx.xxx.activity.MediaPreViewActivity;

/**
 * Layout-time set-up of screens; kind selects it: 4 fills MediaPreViewActivity's pager once it has
 * its size (pages, start at currentIndex, page listener). It runs once.
 */
public final class RefreshCallback implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final Object target;

    public RefreshCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onGlobalLayout() {
        switch (kind) {
            case 4: {
                MediaPreViewActivity activity = (MediaPreViewActivity) target;
                // The listener removes itself before anything else, so later layout passes never
                // run the set-up again, even when the list is empty and the method returns early.
                activity.previewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The screen may have closed already for an empty list.
                if (activity.mediaList == null || activity.mediaList.isEmpty()) {
                    return;
                }
                activity.previewPager.setAdapter(new MediaPreviewAdapter(activity));
                // setCurrentItem comes after setAdapter, because a pager with no adapter has no
                // pages to move to.
                activity.previewPager.setCurrentItem(activity.currentIndex);
                activity.previewPager.addOnPageChangeListener(new PreviewPageListener(activity));
                return;
            }
            default:
        }
    }
}
