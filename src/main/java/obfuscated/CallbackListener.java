/*
 * Holds the FutureCallback that is told of a future's success or failure.
 */
package obfuscated;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Stands for com.google.common.util.concurrent.Futures.CallbackListener (private): the callback
 * told of the future's result (TaskRunnable 11).
 */
public abstract class CallbackListener {
    public FutureCallback callback;
}
