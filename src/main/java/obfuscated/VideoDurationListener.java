/*
 * On each media item transition, sets the video view's progress bar maximum to the player's
 * duration in milliseconds.
 */
package obfuscated;

import androidx.media3.common.MediaItem;

import x.xx.xxx.view.video.XVideoView;

public final class VideoDurationListener implements PlayerListener {
   public final XVideoView videoView;

   public VideoDurationListener(XVideoView videoView) {
      this.videoView = videoView;
   }

   @Override
   public final void onMediaItemTransition(MediaItem mediaItem, int reason) {
      XVideoView view = this.videoView;
      // Narrowing to int holds durations up to about 24.8 days (2,147,483,647 ms).
      view.progressBar.setMax((int)view.player.getDuration());
   }
}
