/*
 * Records, for each manifest publish time, the earliest event time reported for it. The
 * constructor binds a Handler to the current thread's Looper with this object as its callback, so
 * messages sent to that handler are handled on that thread. A message with what 1 carries a
 * TimestampRange that updates the map. newPlayerTrackEmsgHandler gives each caller a
 * TimestampPoster that shares this tracker and its allocator. Once released is true, every message
 * is swallowed unprocessed.
 */
package obfuscated;

import android.os.Handler;
import android.os.Message;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.dash.PlayerEmsgHandler;
import androidx.media3.exoplayer.dash.manifest.DashManifest;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;

import java.util.TreeMap;

public final class MinTimestampTracker implements Handler.Callback {
   public DashManifest manifest;
   public final PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback;
   public final Allocator allocator;
   public final EventMessageDecoder decoder;
   /**
    * Keys are publish times in ms and values event times in µs, kept in ascending key order.
    */
   public final TreeMap manifestPublishTimeToExpiryTimeUs;
   public final Handler handler;
   public boolean released;
   public boolean isWaitingForManifestRefresh;
   public boolean chunkLoadedCompletedSinceLastManifestRefreshRequest;

   public MinTimestampTracker(DashManifest manifest, PlayerEmsgHandler.PlayerEmsgCallback playerEmsgCallback, Allocator allocator) {
      this.manifest = manifest;
      this.playerEmsgCallback = playerEmsgCallback;
      this.allocator = allocator;
      this.manifestPublishTimeToExpiryTimeUs = new TreeMap();
      // The constructing thread must have a Looper; without one this call throws.
      this.handler = Util.createHandlerForCurrentLooper(this);
      this.decoder = new EventMessageDecoder();
   }

   public final TimestampPoster newPlayerTrackEmsgHandler() {
      return new TimestampPoster(this, this.allocator);
   }

   @Override
   public final boolean handleMessage(Message message) {
      if (this.released) {
         return true;
      } else if (message.what != 1) {
         // Returning false leaves other message codes to the Handler's own handling.
         return false;
      } else {
         // keep the earliest start time seen for each end time
         TimestampRange range = (TimestampRange)message.obj;
         long eventTimeUs = range.eventTimeUs;
         long manifestPublishTimeMsInEmsg = range.manifestPublishTimeMsInEmsg;
         Long previous = (Long) this.manifestPublishTimeToExpiryTimeUs.get(manifestPublishTimeMsInEmsg);
         if (previous == null) {
            this.manifestPublishTimeToExpiryTimeUs.put(manifestPublishTimeMsInEmsg, eventTimeUs);
         } else if (previous > eventTimeUs) {
            this.manifestPublishTimeToExpiryTimeUs.put(manifestPublishTimeMsInEmsg, eventTimeUs);
         }

         return true;
      }
   }
}
