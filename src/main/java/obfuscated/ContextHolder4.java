package obfuscated;

import android.content.Context;

public final class ContextHolder4 {
    public final Context context;
    /**
     * Boxed, so it starts null, a third state apart from true and false.
     */
    public Boolean enabled;

    public ContextHolder4(Context context) {
        this.context = context;
    }
}
