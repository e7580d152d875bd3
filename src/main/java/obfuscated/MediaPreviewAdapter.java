/*
 * Builds each preview page in code. When the activity's isVideo is set, a video item gets a player
 * with a centred 64 dp play button; every other item gets a fitted image loaded with Glide. The
 * source is the local path when one exists, else the server url, and only server videos pass their
 * size to the player. The activity tracks the current video: destroyItem hands that page to
 * releaseVideoView and just pauses any other video page.
 */
package obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;

import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.view.video.XVideoView;

/**
 * The pages of MediaPreViewActivity, one per AlbumItem of its mediaList: a local file (localPath)
 * or a server file (url). When the list may hold videos (isVideo), a video item is a RelativeLayout
 * of an XVideoView (child 0, a tap stops it) and a play button (child 1, a tap plays it);
 * everything else is a picture that closes the screen when tapped. Pages are rebuilt after a
 * removal.
 */
public final class MediaPreviewAdapter extends PagerAdapter {
    public final MediaPreViewActivity activity;

    public MediaPreviewAdapter(MediaPreViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null mediaList gives no pages.
        return activity.mediaList == null ? 0 : activity.mediaList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page views themselves are the keys that instantiateItem returns.
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as gone on notifyDataSetChanged, so all live pages are rebuilt and
        // none keeps showing a removed item.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AlbumItem item = (AlbumItem) activity.mediaList.get(position);
        boolean local = AppUtils.hasText(item.localPath);
        View page;
        // Both flags are needed; a video item in a list without isVideo is shown through the image
        // branch.
        if (activity.isVideo && item.isVideo) {
            RelativeLayout videoLayout = new RelativeLayout(activity);
            XVideoView videoView = new XVideoView(activity, null);
            videoView.setOnClickListener(new MediaPreViewClickListener(activity, 0));
            // Added first, so the XVideoView is child 0 with the play button drawn above it;
            // destroyItem relies on child 0 being the video view.
            videoLayout.addView(videoView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ImageView playButton = new ImageView(activity);
            playButton.setImageResource(DrawableIds.btn_videoplay);
            playButton.setOnClickListener(new MediaPreViewClickListener(activity, 1));
            int size = ActivityGuard.dpToPx(64, activity);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            videoLayout.addView(playButton, params);
            // A size below 1 makes XVideoView play the file directly.
            videoView.setVideoUrl(local ? item.localPath : item.url, local ? 0 : item.size);
            page = videoLayout;
        } else {
            ImageView imageView = new ImageView(activity);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new MediaPreViewClickListener(activity, 2));
            Glide.with(activity).load(local ? item.localPath : item.url).into(imageView);
            page = imageView;
        }
        // The page must be in the container before it is returned, or the pager shows nothing for
        // this position.
        container.addView(page, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View page = (View) object;
        // Only the page the activity marks as current goes to releaseVideoView; image pages need
        // no cleanup.
        if (page == activity.currentVideoView) {
            activity.releaseVideoView(page);
        } else if (page instanceof RelativeLayout) {
            ((XVideoView) ((RelativeLayout) page).getChildAt(0)).pause();
        }
        // Removing the view is required by the PagerAdapter contract, or destroyed pages stay
        // attached.
        container.removeView(page);
    }
}
