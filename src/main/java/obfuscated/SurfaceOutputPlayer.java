/*
 * An abstract player base that exposes the surface and volume state that surface callbacks and the
 * noisy-audio receiver act on. It has two public fields they read and write, and three abstract
 * hooks that each subclass implements over its full player. It extends OutputSuppressingPlayer, so
 * updatePlayWhenReady is reachable through the same reference.
 */
package obfuscated;

import android.view.Surface;

/**
 * Stands for media3's package-private ExoPlayerImpl as its ComponentListener copy
 * (PlayerSurfaceListener) and the AudioBecomingNoisyManager receiver copy (NoisyAudioReceiver)
 * reach it: surfaceHolderSurfaceIsVideoOutput, ownedSurface, and the private setVideoOutputInternal,
 * maybeNotifySurfaceSizeChanged and sendVolumeToRenderers; updatePlayWhenReady comes from
 * OutputSuppressingPlayer. The methods work on the whole player, which is not copied, so they are
 * abstract here.
 */
public abstract class SurfaceOutputPlayer extends OutputSuppressingPlayer {
    /**
     * True while the Surface of the attached SurfaceHolder is the one set as video output.
     */
    public boolean surfaceHolderSurfaceIsVideoOutput;
    /**
     * The Surface the player holds as its own, as opposed to one supplied by a caller; null while
     * it holds none.
     */
    public Surface ownedSurface;

    /** Sets the video output (a Surface, or null to clear it) on the video renderers. */
    public abstract void setVideoOutputInternal(Object videoOutput);

    /** Notifies listeners when the surface size differs from the last one reported. */
    public abstract void maybeNotifySurfaceSizeChanged(int width, int height);

    /** Sends volume × audio focus volume multiplier to the audio renderers. */
    public abstract void sendVolumeToRenderers();
}
