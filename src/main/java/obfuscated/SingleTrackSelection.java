/*
 * Track selection pinned to one track of a group: the constructor passes a one-entry index array
 * to the base class, updateSelectedTrack does nothing, and selection always reports index 0, an
 * unknown reason and no data.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;

import java.util.List;

public final class SingleTrackSelection extends BaseTrackSelection {
   public SingleTrackSelection(int track, int type, TrackGroup group) {
      super(group, new int[]{track});
   }

   @Override
   public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List list, MediaChunkIterator[] iterators) {
   }

   @Override
   public final int getSelectionReason() {
      return C.SELECTION_REASON_UNKNOWN;
   }

   @Override
   public final int getSelectedIndex() {
      // Index 0 is the only entry of the array given to the base constructor.
      return 0;
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }
}
