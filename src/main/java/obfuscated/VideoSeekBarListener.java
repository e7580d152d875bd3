/*
 * Acts only when the user lets go of the thumb: dragging moves the bar without touching the
 * player, and then one seek goes to the final position.
 */
package obfuscated;

import android.widget.SeekBar;

import x.xx.xxx.view.video.XVideoView;

/**
 * The XVideoView's seek bar: progress is the position in milliseconds (updateProgress keeps it
 * so), and releasing the thumb seeks the player there.
 */
public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final XVideoView videoView;

    public VideoSeekBarListener(XVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The bar's progress is used directly as the seek target, in milliseconds.
        videoView.player.seekTo(seekBar.getProgress());
    }
}
