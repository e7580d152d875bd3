/*
 * Tells whether a throwable is a MediaDrmResetException; a null argument gives false.
 */
package obfuscated;

import android.media.MediaDrmResetException;

public abstract class MediaDrmErrors {
    public static boolean isMediaDrmResetException(Throwable error) {
        return error instanceof MediaDrmResetException;
    }
}
