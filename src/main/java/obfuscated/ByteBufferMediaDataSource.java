/*
 * Serves media bytes to the Android media framework from one in-memory ByteBuffer. The buffer's
 * limit is reported as the size, and each read copies the requested range out of it.
 */
package obfuscated;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

public final class ByteBufferMediaDataSource extends MediaDataSource {
   public final ByteBuffer buffer;

   @Override
   public final void close() {
   }

   @Override
   public final long getSize() {
      return (long)this.buffer.limit();
   }

   @Override
   public final int readAt(long position, byte[] data, int offset, int size) {
      ByteBuffer source = this.buffer;
      // A position at or past the limit means end of data, so the method returns -1.
      if (position >= (long)source.limit()) {
         return -1;
      } else {
         // Every read moves the shared buffer's position, so it is set first. Size is then clamped
         // to what remains: with limit 100, position 90 and size 32, only 10 bytes are copied.
         source.position((int)position);
         size = Math.min(size, source.remaining());
         source.get(data, offset, size);
         return size;
      }
   }

   public ByteBufferMediaDataSource(ByteBuffer buffer) {
      this.buffer = buffer;
   }
}
