/*
 * Abstract base made of public mutable fields and four abstract methods, which subclasses and
 * callbacks share as manifest, loading and clock state. It has no logic itself. Every field starts
 * at its Java default (null, 0 or false), except manifestUriLock, which is created once per
 * instance.
 */
package obfuscated;

import android.net.Uri;
import android.os.Handler;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import java.io.IOException;

/**
 * Stands for the private state and steps of media3's DashMediaSource that its manifest and
 * timing callbacks (ModeDispatcher modes 0 and 1) use; media3 keeps all of them private.
 */
public abstract class DashPlaybackSource {
    public DashManifest manifest;
    public MediaSourceEventListener.EventDispatcher eventDispatcher;
    public long expiredManifestPublishTimeUs;
    public int staleManifestReloadAttempt;
    public LoadErrorHandlingPolicy errorPolicy;
    public Handler handler;
    public Runnable refreshManifestRunnable;
    public IOException manifestFatalError;
    public boolean manifestLoadPending;
    public long manifestLoadStartTimestampMs;
    public long manifestLoadEndTimestampMs;
    public int firstPeriodId;
    /**
     * Final, so every thread that synchronizes on it within one instance uses the same monitor.
     */
    public final Object manifestUriLock = new Object();
    public Uri manifestUri;
    public long elapsedRealtimeOffsetMs;
    public DataSource dataSource;
    public Loader loader;

    public abstract void processManifest(boolean scheduleRefresh);

    public abstract void onUtcTimestampResolutionError(IOException error);

    public abstract void loadNtpTimeOffset();

    public abstract void handleLoadCanceled(ParsingLoadable<?> loadable, long elapsedRealtimeMs, long loadDurationMs);
}
