/*
 * Handles taps on a media preview screen, choosing the behaviour by the action code fixed at
 * construction. It releases the video inside the tapped view's parent, resumes that video, or
 * finishes the activity.
 */
package obfuscated;

import android.view.View;
import android.widget.RelativeLayout;

import x.xx.xxx.activity.MediaPreViewActivity;
import x.xx.xxx.view.video.XVideoView;

public final class MediaPreViewClickListener implements View.OnClickListener {
    public final int action;
    public final MediaPreViewActivity activity;

    public MediaPreViewClickListener(MediaPreViewActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MediaPreViewActivity activity = this.activity;
        // 0: release the tapped video, 1: resume it, otherwise close the screen
        if(action == 0) {
            activity.releaseVideoView((RelativeLayout)view.getParent());
        } else if(action == 1) {
            // For action 1, the tapped view's parent must be a RelativeLayout whose first child is
            // the XVideoView. That parent is recorded as the activity's current video view before
            // playback resumes.
            RelativeLayout parent = (RelativeLayout)view.getParent();
            activity.currentVideoView = parent;
            XVideoView videoView = (XVideoView)parent.getChildAt(0);
            videoView.resume();
            videoView.setEnabled(true);
            // The non-video children are hidden while the video plays.
            parent.getChildAt(1).setVisibility(View.GONE);
            // A second child is required, but a third is optional, so it is hidden only when
            // present.
            if(parent.getChildCount() > 2) {
                parent.getChildAt(2).setVisibility(View.GONE);
            }
        } else {
            activity.finish();
        }

    }
}
