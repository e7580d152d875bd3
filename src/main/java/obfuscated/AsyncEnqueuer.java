/*
 * Builds media3's queueing-thread buffer enqueuer by class name through BufferEnqueuer's
 * reflective constructor lookup.
 */
package obfuscated;

import android.media.MediaCodec;
import android.os.HandlerThread;

/**
 * Stands for media3's AsynchronousMediaCodecBufferEnqueuer (see BufferEnqueuer): buffers are
 * queued on the given thread.
 */
public final class AsyncEnqueuer extends BufferEnqueuer {
    public AsyncEnqueuer(MediaCodec codec, HandlerThread queueingThread) {
        // The type array must match the library constructor's exact parameter list, or the lookup
        // fails with IllegalStateException.
        super("AsynchronousMediaCodecBufferEnqueuer", new Class<?>[]{MediaCodec.class, HandlerThread.class}, codec, queueingThread);
    }
}
