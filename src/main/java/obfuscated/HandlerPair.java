package obfuscated;

import android.os.Handler;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

/**
 * Holds a Handler and a MediaSourceEventListener together; both fields are final.
 */
public final class HandlerPair {

    public final Handler handler;
    public final MediaSourceEventListener callback;

    public HandlerPair(Handler handler, MediaSourceEventListener callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
