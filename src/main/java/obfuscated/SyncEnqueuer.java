/*
 * Creates a BufferEnqueuer for SynchronousMediaCodecBufferEnqueuer by handing BufferEnqueuer that
 * class name, its single MediaCodec parameter type, and the codec as the argument.
 */
package obfuscated;

import android.media.MediaCodec;

/**
 * Stands for media3's SynchronousMediaCodecBufferEnqueuer (see BufferEnqueuer).
 */
public final class SyncEnqueuer extends BufferEnqueuer {
    public SyncEnqueuer(MediaCodec codec) {
        super("SynchronousMediaCodecBufferEnqueuer", new Class<?>[]{MediaCodec.class}, codec);
    }
}
