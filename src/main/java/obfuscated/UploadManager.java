/*
 * Runs one upload task at a time through a shared static instance. The expected order is
 * getInstance, then init to reset and claim the task, then upload for each file, then startUpload.
 * After that, each file goes out through uploadSecret and its answer arrives in TaskCallback.
 * uploading acts as the lock that keeps init from starting a second task. finish and handleFailure
 * release it by clearing all state and, when this object is the current instance, dropping the
 * static reference.
 */
package obfuscated;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads the files of one task (album photos, business comment images, a chat image, a report,
 * an avatar): each item's file is sent with HttpClient.upload and answered by TaskCallback kind
 * 24, which records the stored name in uploadedPaths; when every item has one, TaskCallback
 * finishes the task according to mode (2 album, 4 business comment, 6 chat image, 7 report,
 * 8 avatar). The mode is also the upload's type field. instance is null once a task has finished
 * or failed, which tells late answers that their task stopped.
 */
public final class UploadManager {
    /**
     * Current task: getInstance creates it lazily, init reassigns it and finish sets it to null.
     */
    public static UploadManager instance;
    public int mode;
    public String targetId;
    public String content;
    public UploadResultListener resultListener;
    public final List<AlbumItem> items = new ArrayList<>();
    /**
     * Files keyed by item path; a second item with the same path replaces the first file.
     */
    public final Map<String, File> secretFiles = new HashMap<>();
    /**
     * Answers collected per item path; clear empties it, so the results of an ended task are lost.
     */
    public final Map<String, String> uploadedPaths = new HashMap<>();
    /**
     * True from startUpload until clear; while it is true, init refuses and upload sends files at
     * once.
     */
    public boolean uploading;
    public boolean submitting;

    public static UploadManager getInstance() {
        if (instance == null) {
            instance = new UploadManager();
        }
        return instance;
    }

    /**
     * Starts a task; false while another one is still uploading.
     */
    public boolean init(int mode, String targetId, UploadResultListener listener) {
        // A running task is never interrupted; the caller gets false and has to try again later.
        if (uploading) {
            return false;
        }
        // Clears what a previous task left behind before the new settings are stored.
        clear();
        // Makes this object the shared instance even if getInstance did not create it.
        instance = this;
        this.mode = mode;
        this.targetId = targetId;
        this.resultListener = listener;
        return true;
    }

    /**
     * Readies an item's file; it is sent at once when the task is already uploading, else by
     * startUpload.
     */
    public void upload(AlbumItem item) {
        File file = new File(item.path);
        secretFiles.put(item.path, file);
        // Before startUpload, the file only waits in secretFiles.
        if (uploading) {
            uploadSecret(item, file);
        }
    }

    /**
     * Sends every readied file; content is the text that goes with the task's final request.
     */
    public void startUpload(String content) {
        this.content = content;
        uploading = true;
        Logger.log("UploadPhotos->start upload");
        // Iterates over a copy, so a callback that clears items during the loop (finish) cannot
        // disturb the iteration.
        for (AlbumItem item : new ArrayList<>(items)) {
            File file = secretFiles.get(item.path);
            // Items whose file was never readied are skipped, not failed.
            if (file != null) {
                uploadSecret(item, file);
            }
        }
    }

    public void uploadSecret(AlbumItem item, File file) {
        Logger.logFormat("UploadPhotos->upload file:%s", item.path);
        HashMap params = new HashMap();
        params.put("token", SessionConfig.getInstance().token);
        // The type field is the mode as text; for example, mode 8 sends type "8".
        params.put("type", String.valueOf(mode));
        params.put("w", String.valueOf(item.width));
        params.put("h", String.valueOf(item.height));
        // File.length is 0 for a missing file, so size is then sent as "0".
        params.put("size", String.valueOf(file.length()));
        // Kind 24 tells TaskCallback that this is a file answer for this manager and item.
        HttpClient.upload(params, file, new TaskCallback(this, item, 24));
    }

    /**
     * A file failed: the task is reported failed and ended.
     */
    public static void handleFailure(UploadManager manager) {
        Logger.log("UploadPhotos->upload failed");
        UploadResultListener listener = manager.resultListener;
        // A task started without a listener still ends.
        if (listener != null) {
            listener.onResult(false);
        }
        // The listener runs before finish, so it still sees the task's content and items.
        manager.finish();
    }

    /**
     * Ends the task: its items and answers are dropped and instance is cleared.
     */
    public void finish() {
        clear();
        // Clears the static reference only if it still points here, so ending an older manager
        // does not drop a newer task.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * Resets the flags and collections but keeps mode, targetId and resultListener until the next
     * init.
     */
    public void clear() {
        uploading = false;
        submitting = false;
        content = null;
        items.clear();
        secretFiles.clear();
        uploadedPaths.clear();
    }
}
