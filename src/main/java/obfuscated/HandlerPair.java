package obfuscated;

import android.os.Handler;

/**
 * Holds a Handler and a HandlerCallback together; both fields are final.
 */
public final class HandlerPair {

    public final Handler handler;
    public final HandlerCallback callback;

    public HandlerPair(Handler handler, HandlerCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }
}
