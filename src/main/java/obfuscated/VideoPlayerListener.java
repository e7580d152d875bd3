package obfuscated;

import android.widget.ProgressBar;

import androidx.media3.common.PlaybackException;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.io.File;

import x.xx.xxx.view.video.XVideoView;

public final class VideoPlayerListener implements PlayerListener {
    public final XVideoView videoView;

    public VideoPlayerListener(XVideoView xVideoView) {
        this.videoView = xVideoView;
    }

    @Override
    public final void onPlayerError(PlaybackException exoPlaybackException) {
        Logger.logFormat("error:%d msg:%s", exoPlaybackException.errorCode, exoPlaybackException.getCause().getMessage());
        XVideoView xVideoView = this.videoView;
        int i = exoPlaybackException.errorCode;
        // Codes 0, 1 and 2 are only logged; views and playback stay untouched.
        if (i == 0) {
            Logger.log("TYPE_SOURCE: " + exoPlaybackException.getCause().getMessage());
            return;
        }
        if (i == 1) {
            Logger.log("TYPE_RENDERER: " + exoPlaybackException.getCause().getMessage());
            return;
        }
        if (i == 2) {
            Logger.log("TYPE_UNEXPECTED: " + exoPlaybackException.getCause().getMessage());
            return;
        }
        // For 4001, acts only if a cache file exists. The file is marked for deletion at JVM exit,
        // not now. If a downloader is set, editing is cleared and it restarts.
        if (i == 4001) {
            Logger.log("TYPE_UNEXPECTED: " + exoPlaybackException.getCause().getMessage());
            File file = xVideoView.cacheFile;
            if (file != null) {
                file.deleteOnExit();
                Logger.log("init media failed and restart download");
                DownloadTask2 downloadTask2 = xVideoView.downloader;
                if (downloadTask2 != null) {
                    downloadTask2.downloading = false;
                    xVideoView.downloader.start();
                    return;
                }
                return;
            }
            return;
        }
        // 3001 is only logged, and other codes do nothing.
        if (i == 3001) {
            Logger.log("TYPE_UNEXPECTED: " + exoPlaybackException.getCause().getMessage());
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean z) {
        Logger.logFormat("onIsPlayingChanged:%b", z);
        XVideoView xVideoView = this.videoView;
        // Pending progressRunnable is removed before posting so only one stays queued, firing
        // after 1000 ms; 8 is GONE.
        if (z) {
            int i = XVideoView.DEFAULT_LIMIT_SECOND;
            xVideoView.getClass();
            Logger.log("startUpdatingSeekBar..");
            xVideoView.progressBar.removeCallbacks(xVideoView.progressRunnable);
            xVideoView.progressBar.postDelayed(xVideoView.progressRunnable, 1000L);
            xVideoView.playIcon.setVisibility(8);
            xVideoView.coverImage.setVisibility(8);
            return;
        }
        int i2 = XVideoView.DEFAULT_LIMIT_SECOND;
        // Stops progress updates and shows the play icon (0 is VISIBLE); the cover keeps its
        // state.
        xVideoView.progressBar.removeCallbacks(xVideoView.progressRunnable);
        xVideoView.playIcon.setVisibility(0);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Logger.logFormat("onPlaybackStateChanged:%d", playbackState);
        XVideoView xVideoView = this.videoView;
        // While buffering, the cover reappears only at position 0.
        if (playbackState == 2) {
            xVideoView.loadingIndicator.setVisibility(0);
            if (xVideoView.player.getCurrentPosition() == 0L) {
                xVideoView.coverImage.setVisibility(0);
                return;
            }
            return;
        }
        if (playbackState == 3) {
            xVideoView.loadingIndicator.setVisibility(8);
            xVideoView.coverImage.setVisibility(8);
            XVideoView.updateProgress(xVideoView);
            return;
        }
        // Any value other than 2, 3 or 4 only hides the loading indicator.
        if (playbackState != 4) {
            xVideoView.loadingIndicator.setVisibility(8);
            return;
        }
        Logger.log("play complete");
        // With autoReplay set, the end of playback leaves every view as it is.
        if (xVideoView.autoReplay) {
            return;
        }
        xVideoView.loadingIndicator.setVisibility(8);
        xVideoView.coverImage.setVisibility(0);
        ProgressBar progressBar = xVideoView.progressBar;
        // Fills the bar to its max so it reads as complete.
        progressBar.setProgress(progressBar.getMax());
    }
}
