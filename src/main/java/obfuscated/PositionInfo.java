/*
 * Immutable value describing one playback position. It records the window and the period by uid
 * and index, the media item, the position and content position in milliseconds, and the ad group
 * and ad index. equals and hashCode cover the same nine fields, so two instances built from equal
 * values compare equal and hash alike.
 */
package obfuscated;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Util;

import com.google.common.base.Objects;

import java.util.Arrays;

public final class PositionInfo {
    static {
        Util.intToStringMaxRadix(0);
        Util.intToStringMaxRadix(1);
        Util.intToStringMaxRadix(2);
        Util.intToStringMaxRadix(3);
        Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
    }
    public final Object windowUid;
    public final int windowIndex;
    public final MediaItem mediaItem;
    public final Object periodUid;
    public final int periodIndex;
    public final long positionMs;
    public final long contentPositionMs;
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public PositionInfo(Object windowUid, int windowIndex, MediaItem mediaItem, Object periodUid, int periodIndex, long positionMs, long contentPositionMs, int adGroupIndex, int adIndexInAdGroup) {
        this.windowUid = windowUid;
        this.windowIndex = windowIndex;
        this.mediaItem = mediaItem;
        this.periodUid = periodUid;
        this.periodIndex = periodIndex;
        this.positionMs = positionMs;
        this.contentPositionMs = contentPositionMs;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }

    @Override
    public final int hashCode() {
        // Boxes all nine fields into an array for Arrays.hashCode, so a change in any field, even
        // a 1 ms position change, changes the input; null uids and a null media item are accepted.
        return Arrays.hashCode(new Object[]{this.windowUid, this.windowIndex, this.mediaItem, this.periodUid, this.periodIndex, this.positionMs, this.contentPositionMs, this.adGroupIndex, this.adIndexInAdGroup});
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        // Requires the exact class, so null or any other type is unequal.
        if (object == null || PositionInfo.class != object.getClass()) {
            return false;
        }
        PositionInfo positionInfo = (PositionInfo) object;
        // Primitives are compared first and the object fields last with Guava's null-safe
        // Objects.equal, so two null uids count as equal.
        return this.windowIndex == positionInfo.windowIndex && this.periodIndex == positionInfo.periodIndex && this.positionMs == positionInfo.positionMs && this.contentPositionMs == positionInfo.contentPositionMs && this.adGroupIndex == positionInfo.adGroupIndex && this.adIndexInAdGroup == positionInfo.adIndexInAdGroup && Objects.equal(this.mediaItem, positionInfo.mediaItem) && Objects.equal(this.windowUid, positionInfo.windowUid) && Objects.equal(this.periodUid, positionInfo.periodUid);
    }
}
