/*
 * A DrmSession that stays in the error state: it holds the exception it was given and returns it
 * from getError. Its state is always STATE_ERROR, and acquire and release do nothing. Each other
 * query returns null, false or the nil UUID.
 */
package obfuscated;

import androidx.media3.common.C;
import androidx.media3.decoder.CryptoConfig;
import androidx.media3.exoplayer.drm.DrmSession;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;

import java.util.Map;
import java.util.UUID;

public final class ErrorDrmSession implements DrmSession {
   public final DrmSession.DrmSessionException error;

   public ErrorDrmSession(DrmSession.DrmSessionException error) {
      this.error = error;
   }

   /**
    * No reference count is kept, so acquire and release may be called in any number and order.
    */
   @Override
   public final void acquire(DrmSessionEventListener.EventDispatcher eventSink) {
   }

   @Override
   public final CryptoConfig getCryptoConfig() {
      return null;
   }

   @Override
   public final DrmSession.DrmSessionException getError() {
      return this.error;
   }

   @Override
   public final UUID getSchemeUuid() {
      // UUID_NIL ties the session to no DRM scheme.
      return C.UUID_NIL;
   }

   @Override
   public final int getState() {
      // STATE_ERROR makes callers go on to read getError.
      return DrmSession.STATE_ERROR;
   }

   @Override
   public final boolean playClearSamplesWithoutKeys() {
      return false;
   }

   @Override
   public final Map<String, String> queryKeyStatus() {
      return null;
   }

   @Override
   public final byte[] getOfflineLicenseKeySetId() {
      return null;
   }

   @Override
   public final void release(DrmSessionEventListener.EventDispatcher eventSink) {
   }

   @Override
   public final boolean requiresSecureDecoder(String mimeType) {
      return false;
   }
}
