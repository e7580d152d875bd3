/*
 * Builds and releases ProgressiveMediaPeriod from outside media3 by sitting in its package. The
 * caller's TimelineMediaSource receives the period's source-info updates through a method
 * reference passed as the period's Listener.
 */
package androidx.media3.exoplayer.source;

import android.net.Uri;

import androidx.media3.datasource.DataSource;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import obfuscated.TimelineMediaSource;

/**
 * Opens media3's package-private ProgressiveMediaPeriod to obfuscated.TimelineMediaSource, the
 * app's copy of ProgressiveMediaSource that XVideoView plays through: the period's constructor
 * (with the copy's onSourceInfoRefreshed as its Listener) for createPeriod, and
 * its release() for releasePeriod. Outside this package only media3's own ProgressiveMediaSource
 * could build one.
 */
public final class ProgressivePeriodAccess {
    private ProgressivePeriodAccess() {
    }

    public static MediaPeriod create(Uri uri, DataSource dataSource,
            ProgressiveMediaExtractor progressiveMediaExtractor, DrmSessionManager drmSessionManager,
            DrmSessionEventListener.EventDispatcher drmEventDispatcher,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy,
            MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher,
            TimelineMediaSource source, Allocator allocator, String customCacheKey,
            int continueLoadingCheckIntervalBytes, long singleSampleDurationUs) {
        // All arguments go to the constructor unchanged and in its order. The method reference
        // adapts TimelineMediaSource.onSourceInfoRefreshed to the period's Listener, so the period
        // reports its source info to that source.
        return new ProgressiveMediaPeriod(uri, dataSource, progressiveMediaExtractor,
                drmSessionManager, drmEventDispatcher, loadErrorHandlingPolicy,
                mediaSourceEventDispatcher, source::onSourceInfoRefreshed, allocator, customCacheKey,
                continueLoadingCheckIntervalBytes, singleSampleDurationUs);
    }

    /**
     * The cast means only a period made by create may be passed; any other MediaPeriod throws
     * ClassCastException.
     */
    public static void release(MediaPeriod mediaPeriod) {
        ((ProgressiveMediaPeriod) mediaPeriod).release();
    }
}
