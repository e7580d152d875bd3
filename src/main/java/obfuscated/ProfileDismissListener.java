package obfuscated;

/**
 * Told by UploadManager whether its files and the request that follows them succeeded.
 */
public interface ProfileDismissListener {

    void onResult(boolean success);
}
