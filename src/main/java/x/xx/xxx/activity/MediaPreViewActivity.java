/*
 * Shows a full-screen preview of a media list supplied by
 * XApplication.instance.mediaPreviewListener, which also says whether items are videos, whether
 * they can be deleted and which index to start at. The activity closes at once when no listener is
 * set or the list is null or empty. The pager is filled from a RefreshCallback registered as a
 * global layout listener. finish stops any current video and clears the application's listener.
 */
package x.xx.xxx.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

import obfuscated.BaseActivity;
import obfuscated.DrawableIds;
import obfuscated.IdRes;
import obfuscated.LayoutRes;
import obfuscated.ModeDispatcher;
import obfuscated.RefreshCallback;

import x.xx.xxx.application.XApplication;
import x.xx.xxx.view.HeaderView;
import x.xx.xxx.view.video.XVideoView;

public class MediaPreViewActivity extends BaseActivity {

    public static final int defaultFlag = 0;

    public final int maxCount = 99999;
    public int currentIndex;
    public List mediaList;
    public ViewPager previewPager;
    /**
     * The video item layout currently on screen, or null; releaseVideoView resets it.
     */
    public View currentVideoView;
    public int unusedIndex;
    public boolean isVideo;

    /**
     * The early finish() calls in onCreate come through here as well; with no current video the
     * release does nothing, and the listener is cleared either way.
     */
    @Override
    public final void finish() {
        super.finish();
        releaseVideoView(currentVideoView);
        XApplication.instance.setOnMediaPreviewListener(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.activity_media_preview);
        if (XApplication.instance.mediaPreviewListener == null) {
            finish();
            return;
        }

        isVideo = XApplication.instance.mediaPreviewListener.isVideo();
        boolean showDelBtn = XApplication.instance.mediaPreviewListener.canDelete();
        mediaList = XApplication.instance.mediaPreviewListener.getMediaList();
        if (mediaList == null || mediaList.size() == 0) {
            finish();
            return;
        }

        currentIndex = XApplication.instance.mediaPreviewListener.getCurrentIndex();
        // The delete button and its header listener, ModeDispatcher in mode 4, are added only when
        // the listener allows deletion.
        if (showDelBtn) {
            HeaderView headerView = findViewById(IdRes.headerView);
            headerView.showRightButton(DrawableIds.del_black);
            headerView.setHeaderListener(new ModeDispatcher(4, this));
        }

        previewPager = (ViewPager) findViewById(IdRes.photo_preview_view);
        // the pager is filled once its layout is known
        previewPager.getViewTreeObserver().addOnGlobalLayoutListener(new RefreshCallback(4, MediaPreViewActivity.this));
    }

    /**
     * Expects a RelativeLayout whose child 0 is an XVideoView and whose child 1 is shown again;
     * child 2 is optional. A null view does nothing, while any other view clears currentVideoView
     * even if it was not the current one.
     */
    public final void releaseVideoView(View videoView) {
        if (videoView != null) {
            final RelativeLayout videoLayout = (RelativeLayout) videoView;
            XVideoView videoPlayer = (XVideoView) videoLayout.getChildAt(0);
            videoPlayer.pause();
            videoPlayer.setEnabled(false);
            videoLayout.getChildAt(1).setVisibility(View.VISIBLE);
            if (videoLayout.getChildCount() > 2) {
                videoLayout.getChildAt(2).setVisibility(View.VISIBLE);
            }

            currentVideoView = null;
        }
    }
}
