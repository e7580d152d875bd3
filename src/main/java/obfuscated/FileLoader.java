/*
 * Prepares a picked album item for upload on a new thread and hands the resulting file to a
 * listener back on the main looper.
 */
package obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.luban.CompressHandler;
import x.xx.xxx.application.XApplication;

/**
 * Readies a picked file for publishing on a background thread: an image is compressed (app.luban,
 * above 100 KB), a video is sent as it is. The item's key becomes its path. The result, or null on
 * failure, reaches the listener on the main thread.
 */
public final class FileLoader {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public void load(AlbumItem item, ListenerWrapper listener) {
        // An item without a key is keyed by its path; FileUploadCallback later stores the uploaded
        // name under this key.
        if (item.key == null) {
            item.key = item.path;
        }
        new Thread(() -> {
            File result;
            if (item.isVideo) {
                result = new File(item.path);
            } else {
                try {
                    CompressConfig config = new CompressConfig();
                    config.maxSizeKb = 100;
                    result = new CompressHandler(config).compressIfNeeded(XApplication.instance, new PathSource(item.path));
                } catch (Exception e) {
                    Logger.logFormat("compress img error:%s", String.valueOf(e));
                    result = null;
                }
            }
            // The posted lambda needs an effectively final copy of result.
            File file = result;
            handler.post(() -> listener.onCompressed(file));
        }).start();
    }
}
