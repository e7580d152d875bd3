/*
 * Immutable wrapper around one platform LogSessionId. UNSET is a shared instance built from the
 * platform's no-session constant.
 */
package obfuscated;

import android.media.metrics.LogSessionId;

public final class SessionIdHolder {
    public static final SessionIdHolder UNSET = new SessionIdHolder(LogSessionId.LOG_SESSION_ID_NONE);

    public final LogSessionId logSessionId;

    public SessionIdHolder(LogSessionId logSessionId) {
        this.logSessionId = logSessionId;
    }
}
