package obfuscated;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

/**
 * Holds a window index, a start position (-1 when unknown) and, for ads only, the media period, so
 * that later events can be ordered against them.
 */
public final class PositionHolder {
    public final TimelineInfo timeline;

    public final String id;
    public int index;
    public long startPosition;
    public MediaSource.MediaPeriodId mediaPeriod;
    public boolean isSkipped;
    public boolean hasLoaded;

    public PositionHolder(TimelineInfo timeline, String string, int index, 
            MediaSource.MediaPeriodId mediaPeriodId) {
        this.timeline = timeline;
        this.id = string;
        this.index = index;
        this.startPosition = mediaPeriodId == null ? -1 : mediaPeriodId.windowSequenceNumber;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            this.mediaPeriod = mediaPeriodId;
        }
    }

    /**
     * Returns true when the event's period lies after the one held here, ordered by position, then
     * period index, then ad group and ad index.
     */
    public boolean shouldReplace(AnalyticsListener.EventTime periodInfo) {
        MediaSource.MediaPeriodId mediaPeriodId = periodInfo.mediaPeriodId;
        if (mediaPeriodId == null) {
            // Without a period id, only a change of window counts.
            return (index == periodInfo.windowIndex) ? false : true;
        }
        long position = periodInfo.mediaPeriodId.windowSequenceNumber;
        long ownStart = startPosition;
        // With no known start, no event can count as later.
        if (ownStart == -1) {
            return false;
        }
        if (position > ownStart) {
            return true;
        } else if (mediaPeriod == null) {
            return false;
        } else {
            Timeline eventTimeline = periodInfo.timeline;
            Object uid = mediaPeriodId.periodUid;
            int indexOfPeriod = eventTimeline.getIndexOfPeriod(uid);
            Object ownUid = mediaPeriod.periodUid;
            int currentIndex = indexOfPeriod;
            int ownIndex = eventTimeline.getIndexOfPeriod(ownUid);
            // An event earlier in position or in period order than the held ad is not newer.
            if (position < mediaPeriod.windowSequenceNumber || currentIndex < ownIndex) {
                return false;
            }
            if (currentIndex > ownIndex) {
                return true;
            }
            // Within the same period, ads are ordered by group and then by index. An equal index
            // is not later.
            if (mediaPeriodId.isAd()) {
                int adGroup = mediaPeriodId.adGroupIndex;
                int ownAdGroup = mediaPeriod.adGroupIndex;
                if (adGroup < ownAdGroup) {
                    return false;
                } else if (adGroup > ownAdGroup) {
                    return true;
                } else {
                    int adIndex = mediaPeriodId.adIndexInAdGroup;
                    int ownAdIndex = mediaPeriod.adIndexInAdGroup;
                    if (adIndex <= ownAdIndex) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                int nextAdGroup = mediaPeriodId.nextAdGroupIndex;
                // For content, -1 means no ads follow, so the content lies past the held ad.
                // Otherwise it is past only if its next group comes after the held group.
                if (nextAdGroup == -1 || nextAdGroup > mediaPeriod.adGroupIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Maps the index from the old timeline onto the new one. Returns false if no window is found
     * or the held ad period is gone.
     */
    public boolean resolveIndex(Timeline oldTimeline, Timeline newTimeline) {
        int i = index;

        // An index outside the old timeline is kept only if it is valid in the new one, else it
        // becomes -1.
        if (i >= oldTimeline.getWindowCount()) {
            int newIndex = i < newTimeline.getWindowCount() ? i : -1;
            index = newIndex;
        } else {
            TimelineInfo timelineInfo = timeline;
            oldTimeline.getWindow(i, timelineInfo.window);
            int firstPeriodIndex = timelineInfo.window.firstPeriodIndex;
            // Scans the window's periods in order. The first uid still present in the new timeline
            // gives the new window index. If none is present, the index becomes -1.
            while (true) {
                int lastPeriodIndex = timelineInfo.window.lastPeriodIndex;
                if (firstPeriodIndex > lastPeriodIndex) {
                    firstPeriodIndex = -1;
                    break;
                }
                Object uidOfPeriod = oldTimeline.getUidOfPeriod(firstPeriodIndex);
                int indexOfPeriod = newTimeline.getIndexOfPeriod(uidOfPeriod);
                if (indexOfPeriod != -1) {
                    firstPeriodIndex = newTimeline.getPeriod(indexOfPeriod, timelineInfo.period, false).windowIndex;
                    break;
                }
                firstPeriodIndex++;
            }
            index = firstPeriodIndex;
        }

        if (index == -1) {
            return false;
        } else if (mediaPeriod == null) {
            return true;
        } else {
            return newTimeline.getIndexOfPeriod(mediaPeriod.periodUid) != -1;
        }
    }
}
