/*
 * Abstract holder with a single static setter that ignores its argument.
 */
package obfuscated;

import android.content.Context;

public abstract class ContextHolder {
    /**
     * Has no effect; the given context is neither stored nor read.
     */
    public static void setContext(Context context) {
    }
}
