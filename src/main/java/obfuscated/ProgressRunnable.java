/*
 * Shows a download's percentage on the player's seek bar when run on the main thread.
 */
package obfuscated;

import android.widget.SeekBar;

/**
 * Posted on the main thread by a running video download (DownloadTask type 1): shows the
 * downloaded percentage as the seek bar's secondary progress, scaled to the bar's maximum.
 */
public final class ProgressRunnable implements Runnable {
    public final DownloadTask task;
    public final int progress;

    public ProgressRunnable(DownloadTask task, int progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // task.target must be a VideoDownload, and every link down to progressBar must be
        // non-null, or this line throws.
        SeekBar progressBar = ((VideoDownload) task.target).listener.videoView.progressBar;
        // The multiply is done in long so that a large max cannot overflow before the division.
        // With max 1000 and 37 percent, the secondary progress is 370.
        progressBar.setSecondaryProgress((int) ((long) progressBar.getMax() * progress / 100L));
    }
}
