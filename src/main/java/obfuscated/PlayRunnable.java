/*
 * Deferred start of playback. When run, it calls resume if the poster asked for a start or the
 * view has a queued play request; otherwise the video stays paused.
 */
package obfuscated;

import x.xx.xxx.view.video.XVideoView;

/**
 * Posted by XVideoView.setLocalMediaSource (kind 2) once the cached video is the player's source:
 * playback starts when the caller asked for it or when resume() was called while no source was
 * ready yet (waitingToPlay).
 */
public final class PlayRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean start;

    public PlayRunnable(int kind, Object target, boolean start) {
        this.kind = kind;
        this.target = target;
        this.start = start;
    }

    @Override
    public final void run() {
        // target is cast to XVideoView whatever the kind, so any other object throws
        // ClassCastException.
        XVideoView videoView = (XVideoView) target;
        if (start || videoView.waitingToPlay) {
            videoView.resume();
        }
    }
}
