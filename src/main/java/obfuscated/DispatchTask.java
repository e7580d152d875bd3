package obfuscated;

import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

public final class DispatchTask implements Runnable {
   public final MediaSourceEventListener.EventDispatcher request;
   public final MediaSourceEventListener target;
   public final LoadEventInfo session;
   public final MediaLoadData callback;
   public final int kind;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            target.onLoadStarted(request.windowIndex, request.mediaPeriodId, session, callback);
            break;
         case 1:
            target.onLoadCompleted(request.windowIndex, request.mediaPeriodId, session, callback);
            break;
         default:
            target.onLoadCanceled(request.windowIndex, request.mediaPeriodId, session, callback);
      }

   }

   public DispatchTask(MediaSourceEventListener.EventDispatcher request, MediaSourceEventListener target, LoadEventInfo session, MediaLoadData callback, int kind) {
      this.kind = kind;
      this.request = request;
      this.target = target;
      this.session = session;
      this.callback = callback;
   }
}
