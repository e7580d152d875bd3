package obfuscated;

import android.net.Uri;
import android.os.Looper;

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

/**
 * Media source with a single fixed timeline. It republishes that timeline whenever duration,
 * seekability or dynamic state changes.
 */
public final class TimelineMediaSource extends BaseMediaSource {
    public final int continueLoadingCheckIntervalBytes;
    public final DataSource.Factory allocator;
    public final ProgressiveMediaExtractor.Factory loadEventInfo;
    public final LoadErrorHandlingPolicy loadErrorHandlingPolicy;
    public final DrmSessionManager mediaSourceEventListener;
    public TransferListener mediaSourceInfo;
    public long timeUs;
    public MediaItem timeline;
    public boolean isFirstRefresh;
    public boolean isDynamic;
    public boolean isSeekable;

    public TimelineMediaSource(
            MediaItem timeline, DataSource.Factory allocator,
            ProgressiveMediaExtractor.Factory loadEventInfo, DrmSessionManager mediaSourceEventListener,
            LoadErrorHandlingPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
        this.timeline = timeline;
        this.allocator = allocator;
        this.loadEventInfo = loadEventInfo;
        this.mediaSourceEventListener = mediaSourceEventListener;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        isFirstRefresh = true;
        // Long.MIN_VALUE + 1 is the unset duration. setNewSourceInfo replaces an incoming unset
        // value with the last known one.
        timeUs = -9223372036854775807L;
    }

    /**
     * The timeline is read and replaced under this object's lock, so createPeriod sees one
     * consistent value.
     */
    @Override
    public final synchronized void updateMediaItem(MediaItem timeline) {
        this.timeline = timeline;
    }

    @Override
    public final synchronized MediaItem getMediaItem() {
        return timeline;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        // No-op
    }

    @Override
    public final void prepareSourceInternal(TransferListener mediaSourceInfo) {
        this.mediaSourceInfo = mediaSourceInfo;
        // Must run on a thread with a Looper; getClass throws NullPointerException when there is
        // none.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerId player = getPlayerId();
        // playerToken must already be set before preparation.
        Assertions.checkStateNotNull(player);
        mediaSourceEventListener.setPlayer(myLooper, player);
        mediaSourceEventListener.prepare();
        refreshSourceInfo();
    }

    @Override
    public final void releaseSourceInternal() {
        mediaSourceEventListener.release();
    }

    @Override
    public final MediaPeriod createPeriod(MediaSource.MediaPeriodId mediaPeriodId, Allocator allocation, long continueLoadChunkIdle) {
        DataSource allocatorLoader = allocator.createDataSource();
        TransferListener mediaSourceInfo = this.mediaSourceInfo;
        // The observer is attached only once prepareSourceInternal has stored it.
        if (mediaSourceInfo != null) {
            allocatorLoader.addTransferListener(mediaSourceInfo);
        }
        MediaItem.LocalConfiguration localMediaSpec = getMediaItem().localConfiguration;
        // The spec must be non-null; this throws early instead of inside the period.
        localMediaSpec.getClass();
        Uri uri = localMediaSpec.uri;
        ProgressiveMediaExtractor eventDispatch = this.loadEventInfo.createProgressiveMediaExtractor(getPlayerId());
        DrmSessionManager eventListener = this.mediaSourceEventListener;
        DrmSessionEventListener.EventDispatcher eventListenerDispatch = createDrmEventDispatcher(mediaPeriodId);
        LoadErrorHandlingPolicy errorHandlingPolicy = this.loadErrorHandlingPolicy;
        MediaSourceEventListener.EventDispatcher eventDispatcher = createEventDispatcher(mediaPeriodId);
        String customInputKey = localMediaSpec.customCacheKey;
        int eventCount = this.continueLoadingCheckIntervalBytes;
        // The spec duration is given in milliseconds and is converted to microseconds for the
        // period.
        long startDelay = Util.msToUs(localMediaSpec.imageDurationMs);
        return ProgressivePeriodAccess.create(uri, allocatorLoader, eventDispatch, eventListener,
                eventListenerDispatch, errorHandlingPolicy, eventDispatcher, this, allocation, customInputKey, eventCount, startDelay);
    }

    @Override
    public final void releasePeriod(MediaPeriod mediaPeriod) {
        // Sample buffers hold DRM sessions only after preparation. The loader, handler and
        // callback are released in every case.
        ProgressivePeriodAccess.release(mediaPeriod);
    }

    public final void setNewSourceInfo(long durationUs, boolean isSeekable, boolean isDynamic) {
        // An unset duration keeps the previous value.
        if (durationUs == -9223372036854775807L) {
            durationUs = timeUs;
        }
        // Republishes only on the first call or when any value changed, so identical updates are
        // ignored.
        if (isFirstRefresh || timeUs != durationUs || this.isSeekable != isSeekable || this.isDynamic != isDynamic) {
            timeUs = durationUs;
            this.isSeekable = isSeekable;
            this.isDynamic = isDynamic;
            isFirstRefresh = false;
            refreshSourceInfo();
        }
    }

    public final void refreshSourceInfo() {
        SinglePeriodTimeline singlePeriodTimeline = new SinglePeriodTimeline(timeUs, isSeekable, false, isDynamic, null, getMediaItem());
        // TimelineWrapper is used only while isFirstRefresh is true. setNewSourceInfo clears that
        // flag before it publishes.
        refreshSourceInfo(isFirstRefresh ? new TimelineWrapper(this, singlePeriodTimeline) : singlePeriodTimeline);
    }
}
