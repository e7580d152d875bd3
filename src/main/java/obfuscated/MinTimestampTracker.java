package obfuscated;

import android.os.Handler;
import android.os.Message;

import java.util.TreeMap;

/**
 * Collects timestamp ranges posted to its handler. For each end time it keeps the smallest start
 * time seen, in a TreeMap ordered by end time.
 */
public final class MinTimestampTracker implements Handler.Callback {
   public ManifestHandle handle;
   public final TimeSource clock;
   public final BufferAllocator allocator;
   public final ObjectPool pool;
   public final TreeMap pendingTimes;
   public final Handler handler;
   public boolean released;
   public boolean waiting;
   public boolean prepared;

   public MinTimestampTracker(ManifestHandle handle, TimeSource clock, BufferAllocator allocator) {
      this.handle = handle;
      this.clock = clock;
      this.allocator = allocator;
      this.pendingTimes = new TreeMap();
      this.handler = HandlerUtil.createHandler(this);
      this.pool = new ObjectPool(1);
   }

   public final TimestampPoster createPoster() {
      return new TimestampPoster(this, this.allocator);
   }

   @Override
   public final boolean handleMessage(Message message) {
      // After release, every message is consumed and dropped. Returning true stops the Handler
      // from processing it further.
      if (this.released) {
         return true;
      } else if (message.what != 1) {
         // Only what == 1 is handled here. Returning false lets the Handler deal with any other
         // message.
         return false;
      } else {
         // keep the earliest start time seen for each end time
         TimestampRange range = (TimestampRange)message.obj;
         long startTime = range.startTime;
         TreeMap pendingTimes = this.pendingTimes;
         long endTime = range.endTime;
         Long previous = (Long) pendingTimes.get(endTime);
         // For example, ranges (start 5, end 10) and then (start 3, end 10) leave 10 -> 3. A later
         // (start 7, end 10) leaves that entry unchanged.
         if (previous == null) {
            this.pendingTimes.put(endTime, startTime);
         } else if (previous > startTime) {
            this.pendingTimes.put(endTime, startTime);
         }

         return true;
      }
   }
}
