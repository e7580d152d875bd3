/*
 * Toggles playback on a tap. It asks the view's player whether it is playing, then calls pause or
 * resume on the XVideoView itself rather than on the player.
 */
package obfuscated;

import android.view.View;

import x.xx.xxx.view.video.XVideoView;

/**
 * A tap on the XVideoView pauses a playing video and resumes a stopped one.
 */
public final class PlayClickListener implements View.OnClickListener {
    public final XVideoView videoView;

    public PlayClickListener(XVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        if (videoView.player.isPlaying()) {
            videoView.pause();
        } else {
            videoView.resume();
        }
    }
}
