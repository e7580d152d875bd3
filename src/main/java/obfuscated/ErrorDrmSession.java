package obfuscated;

import androidx.media3.exoplayer.drm.DrmSession$DrmSessionException;

import java.util.UUID;

/**
 * A session that has already failed and only reports its error. acquire and release do nothing,
 * and it never opens.
 */
public final class ErrorDrmSession implements DrmSessionApi {
   public final DrmSession$DrmSessionException error;

   public ErrorDrmSession(DrmSession$DrmSessionException error) {
      this.error = error;
   }

   @Override
   public final void acquire(DrmEventSink eventSink) {
   }

   @Override
   public final CryptoSettings getCryptoConfig() {
      return null;
   }

   @Override
   public final DrmSession$DrmSessionException getError() {
      return this.error;
   }

   @Override
   public final UUID getCryptoUuid() {
      // No real scheme is tied to a failed session, so the nil UUID is reported.
      return Constants.NIL_UUID;
   }

   @Override
   public final int getState() {
      // State 1 is the error state, so callers go on to read getError.
      return 1;
   }

   @Override
   public final boolean isOpen() {
      return false;
   }

   @Override
   public final void release(DrmEventSink eventSink) {
   }

   @Override
   public final boolean requiresSecureDecoder(String mimeType) {
      return false;
   }
}
