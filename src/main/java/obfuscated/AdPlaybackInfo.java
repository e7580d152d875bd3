/*
 * Immutable description of an ad group: parallel arrays of media items, states and durations plus
 * timing values, with uris derived from the media items at construction. getNextAdIndexToPlay
 * walks states to find the next ad still to play. equals and hashCode compare every field except
 * the derived uris, so equal objects always hash equally.
 */
package obfuscated;

import static androidx.media3.common.AdPlaybackState.AD_STATE_AVAILABLE;
import static androidx.media3.common.AdPlaybackState.AD_STATE_UNAVAILABLE;

import android.net.Uri;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Arrays;

public final class AdPlaybackInfo {
  public final int count;

  public final MediaItem[] mediaItems;

  /**
   * Parallel to mediaItems: each entry is that item's local configuration uri, or null where the
   * item is null.
   */
  public final Uri[] uris;

  public final long contentResumeOffsetUs;

  public final boolean isServerSideInserted;

  public final long[] durationsUs;

  public final int[] states;

  public final long timeUs;

  public final int originalCount;

  static {
    Util.intToStringMaxRadix(0);
    Util.intToStringMaxRadix(1);
    Util.intToStringMaxRadix(2);
    Util.intToStringMaxRadix(3);
    Util.intToStringMaxRadix(4);
    Util.intToStringMaxRadix(5);
    Util.intToStringMaxRadix(6);
    Util.intToStringMaxRadix(7);
    Util.intToStringMaxRadix(8);
  }

  public AdPlaybackInfo(long timeUs, int count, int originalCount,
                        int[] states, MediaItem[] mediaItems, long[] durationsUs,
                        long contentResumeOffsetUs, boolean isServerSideInserted) {
    // states and mediaItems are parallel arrays, so the same index must address both.
    Assertions.checkArgument(states.length == mediaItems.length);
    this.timeUs = timeUs;
    this.count = count;
    this.originalCount = originalCount;
    this.states = states;
    this.mediaItems = mediaItems;
    this.durationsUs = durationsUs;
    this.contentResumeOffsetUs = contentResumeOffsetUs;
    this.isServerSideInserted = isServerSideInserted;
    // Building uris here requires every non-null media item to carry a local configuration, since
    // its uri is read directly.
    uris = new Uri[mediaItems.length];
    for (int i = 0; i < uris.length; i++) {
      MediaItem mediaItem = mediaItems[i];
      uris[i] = mediaItem == null ? null : mediaItem.localConfiguration.uri;
    }
  }

  /**
   * Returns the first index after lastPlayedAdIndex whose state is unavailable or available, or
   * states.length if there is none. When isServerSideInserted is set, the loop never runs and
   * lastPlayedAdIndex + 1 is returned.
   */
  public final int getNextAdIndexToPlay(int lastPlayedAdIndex) {
    int i;
    // Example: states {played, skipped, available} with lastPlayedAdIndex 0 checks index 1
    // (skipped, passed over), then index 2 (available), and returns 2; lastPlayedAdIndex -1 starts
    // at the first ad.
    for (i = lastPlayedAdIndex + 1; i < states.length && !isServerSideInserted; i++) {
      int state = states[i];
      if (state == AD_STATE_UNAVAILABLE || state == AD_STATE_AVAILABLE) {
        return i;
      }
    }
    // If lastPlayedAdIndex + 1 already exceeds states.length, the loop never runs and that larger
    // value is returned unchanged.
    return i;
  }

  /**
   * uris is left out because it is derived from mediaItems.
   */
  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || AdPlaybackInfo.class != obj.getClass()) {
      return false;
    }
    AdPlaybackInfo other = (AdPlaybackInfo) obj;
    return timeUs == other.timeUs
            && count == other.count
            && originalCount == other.originalCount
            && Arrays.equals(mediaItems, other.mediaItems)
            && Arrays.equals(states, other.states)
            && Arrays.equals(durationsUs, other.durationsUs)
            && contentResumeOffsetUs == other.contentResumeOffsetUs
            && isServerSideInserted == other.isServerSideInserted;
  }

  @Override
  public int hashCode() {
    // Mixes the same fields equals compares in a 31-multiplier chain, leaving out uris just as
    // equals does.
    int result = count;
    result = 31 * result + originalCount;
    // Folds the 64-bit value into 32 bits by xoring its high half into its low half; e.g. 2^32 + 5
    // becomes 1 ^ 5 = 4.
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + Arrays.hashCode(mediaItems);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + (int) (contentResumeOffsetUs ^ (contentResumeOffsetUs >>> 32));
    result = 31 * result + (isServerSideInserted ? 1 : 0);
    return result;
  }
}
