package obfuscated;

public final class DispatchTask implements Runnable {
   public final LoadEventSource request;
   public final LoadEventListener target;
   public final ResourceKey session;
   public final TimedSample callback;
   public final int kind;

   @Override
   public final void run() {
      switch (this.kind) {
         case 0:
            target.onLoadStarted(request.sourceIndex, request.sourceId, session, callback);
            break;
         case 1:
            target.onLoadCompleted(request.sourceIndex, request.sourceId, session, callback);
            break;
         default:
            target.onLoadCanceled(request.sourceIndex, request.sourceId, session, callback);
      }

   }

   public DispatchTask(LoadEventSource request, LoadEventListener target, ResourceKey session, TimedSample callback, int kind) {
      this.kind = kind;
      this.request = request;
      this.target = target;
      this.session = session;
      this.callback = callback;
   }
}
