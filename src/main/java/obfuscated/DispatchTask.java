/*
 * Carries one load event to one media source listener so it can be run later. kind picks the
 * callback: 0 reports a load start, 1 a completion, and any other value a cancellation. The window
 * index and media period id are read from the event dispatcher when the task runs, not when it is
 * built.
 */
package obfuscated;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class DispatchTask implements Runnable {
   public final MediaSourceEventListener.EventDispatcher eventDispatcher;
   public final MediaSourceEventListener listener;
   public final LoadEventInfo loadEventInfo;
   public final MediaLoadData mediaLoadData;
   public final int kind;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            listener.onLoadStarted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
            break;
         case 1:
            listener.onLoadCompleted(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
            break;
         default:
            listener.onLoadCanceled(eventDispatcher.windowIndex, eventDispatcher.mediaPeriodId, loadEventInfo, mediaLoadData);
      }

   }

   /**
    * All references are stored as given and none is checked, so a null listener fails only when
    * run.
    */
   public DispatchTask(MediaSourceEventListener.EventDispatcher eventDispatcher, MediaSourceEventListener listener, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, int kind) {
      this.kind = kind;
      this.eventDispatcher = eventDispatcher;
      this.listener = listener;
      this.loadEventInfo = loadEventInfo;
      this.mediaLoadData = mediaLoadData;
   }
}
