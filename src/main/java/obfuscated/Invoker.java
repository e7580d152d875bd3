/*
 * A listener-set event that casts each listener to AnalyticsListener and delivers no callback.
 */
package obfuscated;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;

public final class Invoker implements ListenerSet.Event {

   /**
    * The event time, code and extra are accepted but not stored.
    */
   public Invoker(AnalyticsListener.EventTime eventTime, int code, int extra) {
   }

   @Override
   public final void invoke(Object listener) {
      // Only rejects a null listener.
      ((AnalyticsListener)listener).getClass();
   }

}
