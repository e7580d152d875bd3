/*
 * Tracks one playback session tied to a timeline window and, for ads, to one ad period.
 * isFinishedAtEventTime compares window sequence numbers, period order, ad groups and ad indexes
 * in turn. tryResolvingToNewTimeline remaps the stored window index when the timeline changes. The
 * TimelineInfo supplies window and period objects that timeline queries fill as output.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.source.MediaSource;

public final class PositionHolder {
    public final TimelineInfo timeline;

    public final String sessionId;
    public int windowIndex;
    public long windowSequenceNumber;
    public MediaSource.MediaPeriodId adMediaPeriodId;
    public boolean isCreated;
    public boolean isActive;

    public PositionHolder(TimelineInfo timeline, String sessionId, int windowIndex, 
            MediaSource.MediaPeriodId mediaPeriodId) {
        this.timeline = timeline;
        this.sessionId = sessionId;
        this.windowIndex = windowIndex;
        // Without a period id the sequence number is unset, so isFinishedAtEventTime returns false
        // for any event that carries a period id. Only ad period ids are kept.
        this.windowSequenceNumber = mediaPeriodId == null ? C.INDEX_UNSET : mediaPeriodId.windowSequenceNumber;
        if (mediaPeriodId != null && mediaPeriodId.isAd()) {
            this.adMediaPeriodId = mediaPeriodId;
        }
    }

    public boolean isFinishedAtEventTime(AnalyticsListener.EventTime eventTime) {
        MediaSource.MediaPeriodId mediaPeriodId = eventTime.mediaPeriodId;
        // When the event has no period id, only a change of window index ends the session.
        if (mediaPeriodId == null) {
            return windowIndex != eventTime.windowIndex;
        }
        long position = eventTime.mediaPeriodId.windowSequenceNumber;
        long ownStart = windowSequenceNumber;
        if (ownStart == C.INDEX_UNSET) {
            return false;
        }
        // A later window sequence means playback has moved on. For a non-ad session, an equal or
        // earlier sequence never does.
        if (position > ownStart) {
            return true;
        } else if (adMediaPeriodId == null) {
            return false;
        } else {
            Timeline eventTimeline = eventTime.timeline;
            int currentIndex = eventTimeline.getIndexOfPeriod(mediaPeriodId.periodUid);
            int ownIndex = eventTimeline.getIndexOfPeriod(adMediaPeriodId.periodUid);
            if (position < adMediaPeriodId.windowSequenceNumber || currentIndex < ownIndex) {
                return false;
            }
            if (currentIndex > ownIndex) {
                return true;
            }
            // Same period: an ad ends this session only if it is in a later group, or later in the
            // same group. For example, own group 1 index 0 against event group 1 index 1 gives
            // true.
            if (mediaPeriodId.isAd()) {
                int adGroup = mediaPeriodId.adGroupIndex;
                int ownAdGroup = adMediaPeriodId.adGroupIndex;
                if (adGroup < ownAdGroup) {
                    return false;
                } else if (adGroup > ownAdGroup) {
                    return true;
                } else {
                    int adIndex = mediaPeriodId.adIndexInAdGroup;
                    int ownAdIndex = adMediaPeriodId.adIndexInAdGroup;
                    if (adIndex <= ownAdIndex) {
                        return false;
                    } else {
                        return true;
                    }
                }
            } else {
                // Content in the same period ends this session if no ad group follows it or the
                // next group is after this ad's group. Own group 1 with next group 2 gives true;
                // next group 1 gives false.
                int nextAdGroup = mediaPeriodId.nextAdGroupIndex;
                if (nextAdGroup == C.INDEX_UNSET || nextAdGroup > adMediaPeriodId.adGroupIndex) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean tryResolvingToNewTimeline(Timeline oldTimeline, Timeline newTimeline) {
        int i = windowIndex;

        // An index past the old timeline's windows cannot be mapped by period. It is kept only if
        // the new timeline has that many windows: index 4 stays 4 with 5 new windows and becomes
        // unset with 3.
        if (i >= oldTimeline.getWindowCount()) {
            windowIndex = i < newTimeline.getWindowCount() ? i : C.INDEX_UNSET;
        } else {
            TimelineInfo timelineInfo = timeline;
            oldTimeline.getWindow(i, timelineInfo.window);
            int firstPeriodIndex = timelineInfo.window.firstPeriodIndex;
            // Walks the old window's periods in order and takes the window of the first period
            // whose uid still exists in the new timeline; if none does, the index becomes unset.
            while (true) {
                int lastPeriodIndex = timelineInfo.window.lastPeriodIndex;
                if (firstPeriodIndex > lastPeriodIndex) {
                    firstPeriodIndex = C.INDEX_UNSET;
                    break;
                }
                int indexOfPeriod = newTimeline.getIndexOfPeriod(oldTimeline.getUidOfPeriod(firstPeriodIndex));
                if (indexOfPeriod != C.INDEX_UNSET) {
                    firstPeriodIndex = newTimeline.getPeriod(indexOfPeriod, timelineInfo.period, false).windowIndex;
                    break;
                }
                firstPeriodIndex++;
            }
            windowIndex = firstPeriodIndex;
        }

        // windowIndex has already been updated, even when this returns false. An ad session also
        // needs its ad period in the new timeline.
        if (windowIndex == C.INDEX_UNSET) {
            return false;
        } else if (adMediaPeriodId == null) {
            return true;
        } else {
            return newTimeline.getIndexOfPeriod(adMediaPeriodId.periodUid) != C.INDEX_UNSET;
        }
    }
}
