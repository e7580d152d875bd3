/*
 * Wraps a Timeline so that every window and period it reports is flagged as a placeholder. All
 * other values pass through unchanged from the wrapped timeline. It also keeps the
 * TimelineMediaSource it was made for.
 */
package obfuscated;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.ForwardingTimeline;

/**
 * Stands for media3's ProgressiveMediaSource$1 (an anonymous ForwardingTimeline), which the
 * TimelineMediaSource copy publishes on its first refresh: until the extractors have prepared,
 * the window and period are placeholders.
 */
public final class TimelineWrapper extends ForwardingTimeline {
    public final TimelineMediaSource source;

    public TimelineWrapper(TimelineMediaSource source, Timeline timeline) {
        super(timeline);
        this.source = source;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
        // The wrapped timeline fills every field of the window, isPlaceholder included, so the
        // flag must be set after this call or it would be overwritten.
        super.getWindow(windowIndex, window, defaultPositionProjectionUs);
        window.isPlaceholder = true;
        return window;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
        super.getPeriod(periodIndex, period, setIds);
        // Same order as in getWindow: the flag is set after the wrapped period has been filled.
        period.isPlaceholder = true;
        return period;
    }
}
