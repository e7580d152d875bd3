package obfuscated;

import android.net.Uri;
import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

import java.util.Arrays;

/**
 * Ad-group state for playback. The arrays are stored as passed, so callers must not change them
 * afterwards.
 */
public final class AdPlaybackInfo {
  public final int adGroupCount;

  public final MediaItem[] adGroups;

  public final Uri[] adUris;

  public final long contentDurationUs;

  public final boolean contentEnded;

  public final long[] durationsUs;

  public final int[] states;

  public final long timeUs;

  public final int removedAdGroupCount;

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

  public AdPlaybackInfo(long timeUs, int adGroupCount, int removedAdGroupCount,
                        int[] states, MediaItem[] adGroups, long[] durationsUs,
                        long contentDurationUs, boolean contentEnded) {
    // states and adGroups are parallel arrays, so the same index must address both.
    Assertions.checkArgument(states.length == adGroups.length);
    this.timeUs = timeUs;
    this.adGroupCount = adGroupCount;
    this.removedAdGroupCount = removedAdGroupCount;
    this.states = states;
    this.adGroups = adGroups;
    this.durationsUs = durationsUs;
    this.contentDurationUs = contentDurationUs;
    this.contentEnded = contentEnded;
    // One URI per ad group. A null group leaves a null URI at its position.
    adUris = new Uri[adGroups.length];
    for (int i = 0; i < adUris.length; i++) {
      MediaItem adGroup = adGroups[i];
      Uri uri = adGroup == null ? null : adGroup.localConfiguration.uri;
      adUris[i] = uri;
    }
  }

  /**
   * Returns the first index after stateIndex whose state is 0 or 1, or states.length if there is
   * none. When contentEnded is set, the loop never runs and stateIndex + 1 is returned.
   */
  public final int getNextStateIndex(int stateIndex) {
    int i;
    for (i = stateIndex + 1; i < states.length && !contentEnded; i++) {
      int state = states[i];
      if (state == 0 || state == 1) {
        return i;
      }
    }
    return i;
  }

  /**
   * adUris is left out because it is derived from adGroups.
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
            && adGroupCount == other.adGroupCount
            && removedAdGroupCount == other.removedAdGroupCount
            && Arrays.equals(adGroups, other.adGroups)
            && Arrays.equals(states, other.states)
            && Arrays.equals(durationsUs, other.durationsUs)
            && contentDurationUs == other.contentDurationUs
            && contentEnded == other.contentEnded;
  }

  /**
   * Hashes exactly the fields equals compares. Each long folds its high half into its low half,
   * e.g. 2^32 + 1 becomes 2^32, then 0 as an int.
   */
  @Override
  public int hashCode() {
    int result = adGroupCount;
    result = 31 * result + removedAdGroupCount;
    result = 31 * result + (int) (timeUs ^ (timeUs >>> 32));
    result = 31 * result + Arrays.hashCode(adGroups);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    result = 31 * result + (int) (contentDurationUs ^ (contentDurationUs >>> 32));
    result = 31 * result + (contentEnded ? 1 : 0);
    return result;
  }
}
