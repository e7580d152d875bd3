/*
 * Holds a context and a cached answer about variable-rate offload support, which stays null while
 * not yet known.
 */
package obfuscated;

import android.content.Context;

public final class AudioOffloadSupportProvider {
    public final Context context;
    /**
     * Boxed, so it starts null, a third state apart from true and false.
     */
    public Boolean isOffloadVariableRateSupported;

    public AudioOffloadSupportProvider(Context context) {
        this.context = context;
    }
}
