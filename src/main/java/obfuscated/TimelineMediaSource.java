package obfuscated;

import android.net.Uri;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Media source with a single fixed timeline. It republishes that timeline whenever duration,
 * seekability or dynamic state changes.
 */
public final class TimelineMediaSource extends BaseMediaSource {
    public final int continueLoadingCheckIntervalBytes;
    public final ReaderFactory allocator;
    public final ExtractorFactoryHolder loadEventInfo;
    public final ErrorPolicy loadErrorHandlingPolicy;
    public final SessionController mediaSourceEventListener;
    public TransferObserver mediaSourceInfo;
    public long timeUs;
    public MediaItemInfo timeline;
    public boolean isFirstRefresh;
    public boolean isDynamic;
    public boolean isSeekable;

    public TimelineMediaSource(
            MediaItemInfo timeline, ReaderFactory allocator,
            ExtractorFactoryHolder loadEventInfo, SessionController mediaSourceEventListener,
            ErrorPolicy loadErrorHandlingPolicy, int continueLoadingCheckIntervalBytes) {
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
    public final synchronized void setTimeline(MediaItemInfo timeline) {
        this.timeline = timeline;
    }

    @Override
    public final synchronized MediaItemInfo getTimeline() {
        return timeline;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        // No-op
    }

    @Override
    public final void prepareSourceInternal(TransferObserver mediaSourceInfo) {
        this.mediaSourceInfo = mediaSourceInfo;
        // Must run on a thread with a Looper; getClass throws NullPointerException when there is
        // none.
        Looper myLooper = Looper.myLooper();
        myLooper.getClass();
        PlayerToken player = playerToken;
        // playerToken must already be set before preparation.
        StateChecks.checkStateNotNull(player);
        mediaSourceEventListener.setPlayer(myLooper, player);
        mediaSourceEventListener.prepare();
        refreshSourceInfo();
    }

    @Override
    public final void releaseSourceInternal() {
        mediaSourceEventListener.release();
    }

    @Override
    public final PlaybackPeriod createPeriod(PeriodId mediaPeriodId, PeriodAllocator allocation, long continueLoadChunkIdle) {
        MediaReader allocatorLoader = allocator.createReader();
        TransferObserver mediaSourceInfo = this.mediaSourceInfo;
        // The observer is attached only once prepareSourceInternal has stored it.
        if (mediaSourceInfo != null) {
            allocatorLoader.addObserver(mediaSourceInfo);
        }
        MediaSourceSpec localMediaSpec = getTimeline().spec;
        // The spec must be non-null; this throws early instead of inside the period.
        localMediaSpec.getClass();
        // Reading the static field makes sure the period class is initialized.
        Object defaults = ProgressivePeriod.DEFAULTS;
        Uri uri = localMediaSpec.uri;
        StateChecks.checkStateNotNull(playerToken);
        ExtractorFactory loadEventDispatcher = (ExtractorFactory) this.loadEventInfo.factory;
        LinkedValue eventDispatch = new LinkedValue(loadEventDispatcher);
        SessionController eventListener = this.mediaSourceEventListener;
        CopyOnWriteArrayList previousListeners = this.eventRegistry.listeners;
        ListenerDispatcher eventListenerDispatch = new ListenerDispatcher(previousListeners, 0, mediaPeriodId);
        ErrorPolicy errorHandlingPolicy = this.loadErrorHandlingPolicy;
        EventDispatcher eventDispatcher = createEventDispatcher(mediaPeriodId);
        String customInputKey = localMediaSpec.customCacheKey;
        int eventCount = this.continueLoadingCheckIntervalBytes;
        // The spec duration is given in milliseconds and is converted to microseconds for the
        // period.
        long startDelay = TimeConversions.toMicros(localMediaSpec.durationMs);
        return new ProgressivePeriod(uri, allocatorLoader, eventDispatch, eventListener,
                eventListenerDispatch, errorHandlingPolicy, eventDispatcher, this, allocation, customInputKey, eventCount, startDelay);
    }

    @Override
    public final void releasePeriod(PlaybackPeriod mediaPeriod) {
        ProgressivePeriod period = (ProgressivePeriod) mediaPeriod;
        // Sample buffers hold DRM sessions only after preparation. The loader, handler and
        // callback are released in every case.
        if (period.prepared) {
            for (SampleBuffer stream : period.sampleQueues) {
                stream.preRelease();
                DrmSessionHandle session = stream.session;
                if (session != null) {
                    session.release(stream.eventDispatcher);
                    stream.session = null;
                    stream.format = null;
                }
            }
        }
        period.loader.release(period);
        // Dropping pending messages and the callback keeps further work from reaching the released
        // period.
        period.handler.removeCallbacksAndMessages(null);
        period.callback = null;
        period.released = true;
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
        FixedTimeline singlePeriodTimeline = new FixedTimeline(timeUs, isSeekable, isDynamic, getTimeline());
        // TimelineWrapper is used only while isFirstRefresh is true. setNewSourceInfo clears that
        // flag before it publishes.
        publishTimeline(isFirstRefresh ? new TimelineWrapper(this, singlePeriodTimeline) : singlePeriodTimeline);
    }
}
