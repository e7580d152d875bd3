package obfuscated;

public final class Invoker implements ListenerEvent {

   public Invoker(PlaybackEventTime eventTime, int code, int extra) {
   }

   @Override
   public final void invoke(Object listener) {
      // Only rejects a null listener.
      ((ToolbarCallback)listener).getClass();
   }

}
