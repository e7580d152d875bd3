/*
 * Media source for a single progressive item: it publishes a one-period timeline and creates a
 * progressive media period on each request. Preparing it records the transfer listener, binds the
 * DRM session manager to this thread's looper and player, then publishes a placeholder timeline.
 * onSourceInfoRefreshed takes duration, seekability and liveness and republishes only when
 * something changed or the placeholder is still out. The mediaItem field is guarded by this
 * object's lock in both its getter and its setter.
 */
package obfuscated;

import android.net.Uri;
import android.os.Looper;

import androidx.media3.common.C;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.DataSource;
import androidx.media3.datasource.TransferListener;
import androidx.media3.exoplayer.analytics.PlayerId;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.DrmSessionManager;
import androidx.media3.exoplayer.source.BaseMediaSource;
import androidx.media3.exoplayer.source.MediaPeriod;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.MediaSourceEventListener;
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor;
import androidx.media3.exoplayer.source.ProgressivePeriodAccess;
import androidx.media3.exoplayer.source.SinglePeriodTimeline;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;

import java.util.concurrent.CopyOnWriteArrayList;

public final class TimelineMediaSource extends BaseMediaSource {
    /**
     * Passed unchanged to every created period.
     */
    public final int continueLoadingCheckIntervalBytes;
    public final DataSource.Factory dataSourceFactory;
    public final ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final DrmSessionManager drmSessionManager;
    public TransferListener transferListener;
    /**
     * Together with the two flags below, this describes the last published timeline.
     */
    public long timelineDurationUs;
    public MediaItem mediaItem;
    public boolean timelineIsPlaceholder;
    public boolean timelineIsLive;
    public boolean timelineIsSeekable;

    public TimelineMediaSource(
            MediaItem mediaItem, DataSource.Factory dataSourceFactory,
            ProgressiveMediaExtractor.Factory progressiveMediaExtractorFactory, DrmSessionManager drmSessionManager,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.progressiveMediaExtractorFactory = progressiveMediaExtractorFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        // The timeline published on prepare counts as a placeholder until the first info refresh.
        timelineIsPlaceholder = true;
        // Long.MIN_VALUE + 1 is the unset duration. onSourceInfoRefreshed replaces an incoming unset
        // value with the last known one.
        timelineDurationUs = C.TIME_UNSET;
    }

    @Override
    public final synchronized void updateMediaItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return mediaItem;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        // No-op
    }

    @Override
    public final void prepareSourceInternal(TransferListener mediaTransferListener) {
        this.transferListener = mediaTransferListener;
        // Preparation must run on a looper thread. A missing looper fails here with a
        // NullPointerException, and a missing player id fails the state check.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerId player = getPlayerId();
        Assertions.checkStateNotNull(player);
        // The manager is bound to the looper and player before prepare is called, then the
        // placeholder timeline is published.
        drmSessionManager.setPlayer(myLooper, player);
        drmSessionManager.prepare();
        notifySourceInfoRefreshed();
    }

    @Override
    public final void releaseSourceInternal() {
        // Only DRM resources are released. The timeline fields keep their values, and a later
        // prepare overwrites the transfer listener.
        drmSessionManager.release();
    }

    @Override
    public final MediaPeriod createPeriod(MediaSource.MediaPeriodId mediaPeriodId, Allocator allocator, long startPositionUs) {
        // Each period gets a new data source, and a listener is attached only if prepare has
        // stored one.
        DataSource dataSource = dataSourceFactory.createDataSource();
        TransferListener transferListener = this.transferListener;
        if (transferListener != null) {
            dataSource.addTransferListener(transferListener);
        }
        MediaItem.LocalConfiguration localConfiguration = getMediaItem().localConfiguration;
        // The item must carry a local configuration, otherwise this throws a NullPointerException.
        localConfiguration.getClass();
        Uri uri = localConfiguration.uri;
        ProgressiveMediaExtractor progressiveMediaExtractor = this.progressiveMediaExtractorFactory.createProgressiveMediaExtractor(getPlayerId());
        DrmSessionManager drmSessionManager = this.drmSessionManager;
        DrmSessionEventListener.EventDispatcher drmEventDispatcher = createDrmEventDispatcher(mediaPeriodId);
        LoadErrorHandlingPolicy errorHandlingPolicy = this.loadErrorHandlingPolicy;
        MediaSourceEventListener.EventDispatcher mediaSourceEventDispatcher = createEventDispatcher(mediaPeriodId);
        String customCacheKey = localConfiguration.customCacheKey;
        int continueLoadingCheckIntervalBytes = this.continueLoadingCheckIntervalBytes;
        // The image duration is converted from milliseconds to microseconds, so 3000 ms becomes
        // 3,000,000 us.
        long singleSampleDurationUs = Util.msToUs(localConfiguration.imageDurationMs);
        return ProgressivePeriodAccess.create(uri, dataSource, progressiveMediaExtractor, drmSessionManager,
                drmEventDispatcher, errorHandlingPolicy, mediaSourceEventDispatcher, this, allocator, customCacheKey, continueLoadingCheckIntervalBytes, singleSampleDurationUs);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // Release is handed back to the same helper that created the period.
        ProgressivePeriodAccess.release(mediaPeriod);
    }

    public final void onSourceInfoRefreshed(long durationUs, boolean isSeekable, boolean isLive) {
        // Example: once 5,000,000 us is known, a refresh with an unset duration keeps 5,000,000
        // us. With the same flags and the placeholder already cleared, nothing is republished.
        if (durationUs == C.TIME_UNSET) {
            durationUs = timelineDurationUs;
        }
        // The first refresh always publishes, because the placeholder flag is still true even when
        // the values match.
        if (timelineIsPlaceholder || timelineDurationUs != durationUs || this.timelineIsSeekable != isSeekable || this.timelineIsLive != isLive) {
            timelineDurationUs = durationUs;
            this.timelineIsSeekable = isSeekable;
            this.timelineIsLive = isLive;
            timelineIsPlaceholder = false;
            notifySourceInfoRefreshed();
        }
    }

    public final void notifySourceInfoRefreshed() {
        // Built from the current fields and from the item read under the lock.
        SinglePeriodTimeline singlePeriodTimeline = new SinglePeriodTimeline(timelineDurationUs, timelineIsSeekable, false, timelineIsLive, null, getMediaItem());
        // TimelineWrapper is used only while timelineIsPlaceholder is true. onSourceInfoRefreshed clears
        // that flag before it publishes.
        refreshSourceInfo(timelineIsPlaceholder ? new TimelineWrapper(this, singlePeriodTimeline) : singlePeriodTimeline);
    }
}
