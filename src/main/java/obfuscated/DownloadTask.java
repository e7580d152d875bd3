/*
 * One Runnable class whose behaviour is chosen by type. Type 1 runs a resumable HTTP download into
 * a VideoDownload's file on the calling thread. It posts progress to the main thread and, once the
 * file is whole, posts a type 0 task that wraps this one. Type 0 runs on the main thread and hands
 * the finished file to the XVideoView. Any other type refreshes the video view's progress and
 * reposts itself on the progress bar every second.
 */
package obfuscated;

import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import x.xx.xxx.view.video.XVideoView;

public final class DownloadTask
        implements Runnable {
    /**
     * type picks the branch in run; target is the posting DownloadTask for type 0, a VideoDownload
     * for type 1, and an XVideoView for any other type.
     */
    public final int type;
    public final Object target;

    public DownloadTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                // The target is the type 1 task that posted this one, and its own target is the
                // download.
                VideoDownload download = (VideoDownload)((DownloadTask)this.target).target;
                DownloadListener downloadListener = download.listener;
                Logger.log("onDownloadComplete");
                XVideoView videoView = downloadListener.videoView;
                // The download reference is cleared first. The finished file becomes the source only
                // if the view has none yet.
                videoView.downloader = null;
                if (!videoView.sourceReady) {
                    Logger.logFormat("onDownloadComplete isNeedInitDonePlay:%b", videoView.waitingToPlay);
                    videoView.setLocalMediaSource(videoView.cacheFile, videoView.waitingToPlay);
                }
                return;
            }
            case 1: {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection)new URL(((VideoDownload)this.target).url).openConnection();
                    connection.setRequestMethod("GET");
                    // The resume point is the number of bytes already on disk, or 0 when the file
                    // is missing; the Range header asks for everything after it.
                    long length = ((VideoDownload)this.target).file.exists() ? ((VideoDownload)this.target).file.length() : 0L;
                    connection.setRequestProperty("Range", "bytes=" + length + "-");
                    int responseCode = connection.getResponseCode();
                    // Any code other than 206 or 200 throws here and is reported through the outer
                    // catch.
                    if (responseCode != HttpURLConnection.HTTP_PARTIAL && responseCode != HttpURLConnection.HTTP_OK) throw new IOException("Unexpected response code: " + responseCode);
                    // A 200 answer ignored the range and sends the whole file, which starts it anew.
                    if (responseCode == HttpURLConnection.HTTP_OK) length = 0L;
                    InputStream inputStream = connection.getInputStream();
                    // getContentLength gives -1 when the length is unknown; the header fallback
                    // parses Content-Length directly, and a malformed value leaves -1.
                    int contentLength = connection.getContentLength();
                    if (contentLength == -1) {
                        String header = connection.getHeaderField("Content-Length");
                        if (header != null) {
                            try {
                                contentLength = Integer.parseInt(header);
                            }
                            catch (NumberFormatException numberFormatException) {}
                        }
                    }
                    // Expected final file size, for example 3000 bytes on disk plus a 2000-byte
                    // remainder gives 5000; it is only used when contentLength is known.
                    long total = contentLength + length;
                    // Append mode keeps the resumed bytes of a 206 answer after the existing ones.
                    FileOutputStream fileOutputStream = new FileOutputStream(((VideoDownload)this.target).file, responseCode == HttpURLConnection.HTTP_PARTIAL);
                    try {
                        byte[] buffer = new byte[4096];
                        // downloading is checked before each read, so clearing it stops the
                        // transfer after the current chunk.
                        while (((VideoDownload)this.target).downloading) {
                            int read = inputStream.read(buffer);
                            if (read == -1) break;
                            fileOutputStream.write(buffer, 0, read);
                            length += read;
                            ((VideoDownload)this.target).fileLength = length;
                            // For example, 2500 of 5000 gives 50; an unknown length shows 0.
                            int progress = contentLength == -1 ? 0 : (int)(100L * length / total);
                            Logger.logFormat("download progress:%d kb:%d", progress, ((VideoDownload)this.target).fileLength / 1024L);
                            // Each chunk posts a new ProgressRunnable carrying the percentage to
                            // the main thread.
                            new Handler(Looper.getMainLooper()).post(new ProgressRunnable(this, progress));
                        }
                        fileOutputStream.close();
                        // Completion is posted only once all bytes arrive (with an unknown length,
                        // once the stream ends unstopped). A stopped download leaves a partial file
                        // for the next resume.
                        if (contentLength == -1 ? ((VideoDownload)this.target).downloading : length >= total) {
                            new Handler(Looper.getMainLooper()).post(new DownloadTask(0, this));
                        }
                    }
                    catch (Throwable error) {
                        try {
                            fileOutputStream.close();
                        }
                        catch (Throwable closeError) {
                            error.addSuppressed(closeError);
                        }
                        throw error;
                    }
                    // On the normal path the stream was already closed above, and closing a closed
                    // stream has no effect.
                    fileOutputStream.close();
                }
                catch (Exception exception) {
                    // Any failure, including the response-code IOException, is posted to the main
                    // thread as a StackTracePrinter; no retry happens here.
                    new Handler(Looper.getMainLooper()).post(new StackTracePrinter(this, exception));
                }
                finally {
                    // The finally block clears downloading and disconnects whether the loop
                    // finished, was stopped or failed.
                    Logger.logFormat("download file done:%s", ((VideoDownload)this.target).file.getName());
                    ((VideoDownload)this.target).downloading = false;
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                return;
            }
            default: {
                XVideoView videoView = (XVideoView)this.target;
                // The progress update needs an unpaused view with a player, but the repost below
                // runs every time, so the check repeats each second whatever the state.
                if (!videoView.paused && videoView.player != null) {
                    XVideoView.updateProgress(videoView);
                }
                videoView.progressBar.postDelayed(this, 1000L);
                return;
            }
        }
    }
}
