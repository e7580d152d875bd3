/*
 * Holds the video view that a download reports to; the class has no logic and the view is fixed at
 * construction.
 */
package obfuscated;

import x.xx.xxx.view.video.XVideoView;

/**
 * Ties a video download (VideoDownload) to the XVideoView it fills: the download's progress,
 * completion and failure runnables reach the view through it.
 */
public final class DownloadListener {
    public final XVideoView videoView;

    public DownloadListener(XVideoView videoView) {
        this.videoView = videoView;
    }
}
