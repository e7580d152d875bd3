/*
 * Processes the server's answer for one uploaded file and moves the publishing on once all files
 * are in. Each stored name goes into the manager's pathsByKey. When the map reaches the expected
 * count, a cover is made and uploaded if there is a pendingWork; otherwise submitWorks runs
 * directly. Answers reaching a manager that is no longer UploadWorksManager.instance are ignored,
 * on both the success and failure paths.
 */
package obfuscated;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

import org.json.JSONObject;

import x.xx.xxx.application.XApplication;

/**
 * Answer of one file upload of a work being published (UploadWorksManager.uploadFile): the stored
 * name (top-level fileName) is kept under the item's key. When every file has one, a video work
 * first uploads its cover, a frame of the video, with the video's stored name, by which the server
 * keeps it where the work's cover is read (UploadWorksCallback 0), and the work is submitted; an
 * image work is submitted at once. A failed file fails the publishing.
 */
public final class FileUploadCallback implements HttpCallback {
    public final UploadWorksManager manager;
    public final long startTime;
    public final AlbumItem item;

    public FileUploadCallback(UploadWorksManager manager, long startTime, AlbumItem item) {
        this.manager = manager;
        this.startTime = startTime;
        this.item = item;
    }

    @Override
    public void onResponse(int code, String message, JSONObject json) {
        // This identity check keeps a cancelled or replaced publishing from being changed by late
        // answers.
        if (UploadWorksManager.instance != manager) {
            Logger.logFormat("UploadWorks->upload task stopped success:%s", item.path);
            return;
        }
        String fileName = json == null ? null : json.optString("fileName");
        // A non-200 code or an empty fileName fails the whole publishing through
        // onPublishFailed(0).
        if (code != 200 || !AppUtils.isNotEmpty(fileName)) {
            Logger.logFormat("UploadWorks->upload file failed:%s", item.path);
            manager.onPublishFailed(0);
            return;
        }
        Logger.logFormat("UploadWorks->upload file success:%s in %d ms", item.path, System.currentTimeMillis() - startTime);
        manager.pathsByKey.put(item.key, fileName);
        // One file is expected with a pendingWork, otherwise one per selected work. With three
        // selected images, the first two answers return early and the third goes on.
        int count = manager.pendingWork != null ? 1 : manager.selectedWorks.size();
        if (manager.pathsByKey.size() < count) {
            return;
        }
        // A null cover goes straight to submitWorks. That happens either because there is no
        // pendingWork or because its frame could not be read.
        File cover = manager.pendingWork != null ? saveCover(manager.pendingWork) : null;
        if (cover == null) {
            manager.submitWorks();
            return;
        }
        manager.pendingTitle = cover.getAbsolutePath();
        HashMap params = new HashMap();
        params.put("token", SessionConfig.getInstance().token);
        params.put("type", "3");
        params.put("w", String.valueOf(manager.pendingWork.width));
        params.put("h", String.valueOf(manager.pendingWork.height));
        params.put("size", String.valueOf(cover.length()));
        params.put("video", fileName);
        HttpClient.upload(params, cover, new UploadWorksCallback(manager, 0));
    }

    @Override
    public void onFailure(Exception e) {
        Logger.logFormat("UploadWorks->upload file error:%s", String.valueOf(e));
        if (UploadWorksManager.instance == manager) {
            manager.onPublishFailed(0);
        }
    }

    /**
     * The video's first frame as a JPEG in the cache directory; null when it cannot be read.
     */
    public static File saveCover(AlbumItem video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.path);
            // Takes the frame at time 0 microseconds; a null bitmap means nothing could be
            // decoded.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            File cover = new File(XApplication.instance.getCacheDir(), "cover_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            return cover;
        } catch (Exception e) {
            Logger.logFormat("UploadWorks->cover failed:%s", String.valueOf(e));
            return null;
        } finally {
            try {
                // release sits in finally so the retriever is freed on every path, and an
                // exception from release is ignored.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
