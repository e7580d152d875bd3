/*
 * An abstract SntpClient.InitializationCallback that carries the DashPlaybackSource it reports to.
 */
package obfuscated;

import androidx.media3.exoplayer.util.SntpClient;

/**
 * Stands for media3's private DashMediaSource NTP callback: the source that waits for the clock.
 */
public abstract class TimeSyncCallback implements SntpClient.InitializationCallback {
    /**
     * Set by whoever creates the callback; null until then.
     */
    public DashPlaybackSource mediaSource;
}
