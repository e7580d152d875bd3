/*
 * Makes a new, unstarted HandlerThread on each get(), named by kind and track type, for an
 * asynchronous codec adapter; the caller starts and quits it.
 */
package obfuscated;

import android.os.HandlerThread;

import androidx.media3.common.C;

import com.google.common.base.Supplier;

/**
 * Stands for the thread suppliers of media3's AsynchronousMediaCodecAdapter.Factory(trackType)
 * (RequestManager mode 2): kind 0 gives a new callback thread, kind 1 a new queueing thread, named
 * after the track type as the library names them.
 */
public final class HandlerThreadSupplier implements Supplier<HandlerThread> {
    public final int trackType;
    public final int kind;

    public HandlerThreadSupplier(int trackType, int kind) {
        this.trackType = trackType;
        this.kind = kind;
    }

    @Override
    public HandlerThread get() {
        // Any kind other than 0 gets the queueing-thread name. For example, kind 0 with the video
        // track type gives "ExoPlayer:MediaCodecAsyncAdapter:Video".
        String prefix = kind == 0 ? "ExoPlayer:MediaCodecAsyncAdapter:" : "ExoPlayer:MediaCodecQueueingThread:";
        return new HandlerThread(prefix + trackTypeName(trackType));
    }

    public static String trackTypeName(int trackType) {
        if (trackType == C.TRACK_TYPE_AUDIO) {
            return "Audio";
        } else if (trackType == C.TRACK_TYPE_VIDEO) {
            return "Video";
        }
        // Track types other than audio and video keep their number, so 3 gives "Unknown(3)".
        return "Unknown(" + trackType + ")";
    }
}
