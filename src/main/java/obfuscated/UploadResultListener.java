/*
 * Single-method callback that receives one success flag per task.
 */
package obfuscated;

/**
 * Told by UploadManager whether its files and the request that follows them succeeded.
 */
public interface UploadResultListener {

    void onResult(boolean success);
}
