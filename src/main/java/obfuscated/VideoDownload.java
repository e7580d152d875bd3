/*
 * Describes one download of a url into a local file and starts it on a new background thread. The
 * task receives this object and works from its fields. The downloading flag is the only check
 * against a second start.
 */
package obfuscated;

import java.io.File;

public final class VideoDownload {
    public final String url;
    public final File file;
    public final DownloadListener listener;
    public long fileLength;
    /**
     * volatile makes the flag written here visible to the download thread.
     */
    public volatile boolean downloading = false;

    public VideoDownload(String url, File file, DownloadListener listener) {
        this.url = url;
        this.file = file;
        this.listener = listener;
        // This starts at the bytes already on disk. File.length() gives 0 for a missing file.
        this.fileLength = file.length();
    }

    public void start() {
        // A call while downloading only logs. No second thread is started.
        if (downloading) {
            Logger.logFormat("正在下载中，无需开启重复下载:%s", file.getName());
        } else {
            Logger.logFormat("开始下载:%s", file.getName());
            downloading = true;
            // Each accepted start creates a fresh thread running a DownloadTask that holds this
            // object.
            new Thread(new DownloadTask(1, this)).start();
        }
    }

}
