package obfuscated;

import android.view.View;
import android.widget.ProgressBar;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.ExoPlaybackException;

import java.io.File;

import x.xx.xxx.view.video.XVideoView;

public final class VideoPlayerListener implements PlayerListener {
    public final XVideoView videoView;

    public VideoPlayerListener(XVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onPlayerError(PlaybackException error) {
        Logger.logFormat("error:%d msg:%s", error.errorCode, error.getCause().getMessage());
        XVideoView xVideoView = this.videoView;
        int errorCode = error.errorCode;
        // The type values are only logged; views and playback stay untouched.
        if (errorCode == ExoPlaybackException.TYPE_SOURCE) {
            Logger.log("TYPE_SOURCE: " + error.getCause().getMessage());
            return;
        }
        if (errorCode == ExoPlaybackException.TYPE_RENDERER) {
            Logger.log("TYPE_RENDERER: " + error.getCause().getMessage());
            return;
        }
        if (errorCode == ExoPlaybackException.TYPE_UNEXPECTED) {
            Logger.log("TYPE_UNEXPECTED: " + error.getCause().getMessage());
            return;
        }
        // For a decoder init failure, acts only if a cache file exists. The file is marked for deletion at JVM exit,
        // not now. If a downloader is set, editing is cleared and it restarts.
        if (errorCode == PlaybackException.ERROR_CODE_DECODER_INIT_FAILED) {
            Logger.log("TYPE_UNEXPECTED: " + error.getCause().getMessage());
            File file = xVideoView.cacheFile;
            if (file != null) {
                file.deleteOnExit();
                Logger.log("init media failed and restart download");
                VideoDownload downloader = xVideoView.downloader;
                if (downloader != null) {
                    downloader.downloading = false;
                    xVideoView.downloader.start();
                    return;
                }
                return;
            }
            return;
        }
        // A malformed container is only logged, and other codes do nothing.
        if (errorCode == PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED) {
            Logger.log("TYPE_UNEXPECTED: " + error.getCause().getMessage());
        }
    }

    @Override
    public final void onIsPlayingChanged(boolean isPlaying) {
        Logger.logFormat("onIsPlayingChanged:%b", isPlaying);
        XVideoView xVideoView = this.videoView;
        // Pending progressRunnable is removed before posting so only one stays queued, firing
        // after 1000 ms.
        if (isPlaying) {
            xVideoView.getClass();
            Logger.log("startUpdatingSeekBar..");
            xVideoView.progressBar.removeCallbacks(xVideoView.progressRunnable);
            xVideoView.progressBar.postDelayed(xVideoView.progressRunnable, 1000L);
            xVideoView.playIcon.setVisibility(View.GONE);
            xVideoView.coverImage.setVisibility(View.GONE);
            return;
        }
        // Stops progress updates and shows the play icon; the cover keeps its state.
        xVideoView.progressBar.removeCallbacks(xVideoView.progressRunnable);
        xVideoView.playIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        Logger.logFormat("onPlaybackStateChanged:%d", playbackState);
        XVideoView xVideoView = this.videoView;
        // While buffering, the cover reappears only at position 0.
        if (playbackState == Player.STATE_BUFFERING) {
            xVideoView.loadingIndicator.setVisibility(View.VISIBLE);
            if (xVideoView.player.getCurrentPosition() == 0L) {
                xVideoView.coverImage.setVisibility(View.VISIBLE);
                return;
            }
            return;
        }
        if (playbackState == Player.STATE_READY) {
            xVideoView.loadingIndicator.setVisibility(View.GONE);
            xVideoView.coverImage.setVisibility(View.GONE);
            XVideoView.updateProgress(xVideoView);
            return;
        }
        // Any state other than buffering, ready or ended only hides the loading indicator.
        if (playbackState != Player.STATE_ENDED) {
            xVideoView.loadingIndicator.setVisibility(View.GONE);
            return;
        }
        Logger.log("play complete");
        // With autoReplay set, the end of playback leaves every view as it is.
        if (xVideoView.autoReplay) {
            return;
        }
        xVideoView.loadingIndicator.setVisibility(View.GONE);
        xVideoView.coverImage.setVisibility(View.VISIBLE);
        ProgressBar progressBar = xVideoView.progressBar;
        // Fills the bar to its max so it reads as complete.
        progressBar.setProgress(progressBar.getMax());
    }
}
