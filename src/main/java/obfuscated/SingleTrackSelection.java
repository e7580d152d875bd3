package obfuscated;

import java.util.List;

/**
 * Selects exactly one track of the group; the type argument is not kept.
 */
public final class SingleTrackSelection extends TrackSelectionBase {
   public SingleTrackSelection(int track, int type, MediaTrackGroup group) {
      super(group, new int[]{track});
   }

   @Override
   public final void updateSelectedTrack(long playbackPositionUs, long bufferedDurationUs, long availableDurationUs, List list, CursorIterator[] iterators) {
   }

   @Override
   public final int getSelectionReason() {
      return 0;
   }

   @Override
   public final int getTrackCount() {
      return 0;
   }

   @Override
   public final Object getSelectionData() {
      return null;
   }
}
