/*
 * Static pass-through that records an integer value for a named counter in the Android system
 * trace.
 */
package obfuscated;

import android.os.Trace;

public abstract class TraceCounters {
    public static void setCounter(String counterName, int counterValue) {
        Trace.setCounter(counterName, counterValue);
    }
}
