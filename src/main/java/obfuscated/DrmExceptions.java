package obfuscated;

import android.media.MediaDrm;

public abstract class DrmExceptions {
    public static boolean isMediaDrmStateException(Throwable throwable) {
        return throwable instanceof MediaDrm.MediaDrmStateException;
    }

    /**
     * Only for MediaDrmStateException; any other throwable throws ClassCastException here.
     */
    public static int getDrmErrorCode(Throwable throwable) {
        return MediaUtil.parseErrorCode(MediaUtil.getDiagnosticCode(((MediaDrm.MediaDrmStateException) throwable).getDiagnosticInfo()));
    }
}
