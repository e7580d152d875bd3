/*
 * Static helpers that detect a MediaDrm state exception and map its diagnostic info to a media3
 * error code.
 */
package obfuscated;

import android.media.MediaDrm;
import androidx.media3.common.util.Util;

public abstract class DrmExceptions {
    public static boolean isMediaDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    public static int mediaDrmStateExceptionToErrorCode(Throwable throwable) {
        // The cast expects a throwable that isMediaDrmStateException accepted.
        return Util.getErrorCodeForMediaDrmErrorCode(Util.getErrorCodeFromPlatformDiagnosticsInfo(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
